package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_comment.xml; the score entry is what another screen reads so far. */
public class ActivityCommentBinding extends BaseBinding {
  @NonNull public final TextView tvScore;

  public ActivityCommentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvScore = root.findViewById(R.id.tv_score);
  }
}
