package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_send_comment.xml; no view of it is looked up yet. */
public class FragmentSendCommentBinding extends BaseBinding {
  public FragmentSendCommentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
