/*
 * Finds the name, content and reply list views of a single comment once when built, as final
 * fields for the screen to fill.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of activity_comment_item.xml: one comment, its replies and the reply input. */
public class ActivityCommentItemBinding extends BaseBinding {
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvContent;
  @NonNull public final RecyclerView recyclerView;

  /**
   * findViewById searches root and every descendant, so each id must be unique in the layout or
   * the first match wins.
   */
  public ActivityCommentItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvName = root.findViewById(R.id.tv_name);
    tvContent = root.findViewById(R.id.tv_content);
    recyclerView = root.findViewById(R.id.recycler_view);
  }
}
