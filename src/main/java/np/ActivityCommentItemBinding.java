package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_comment_item.xml; no view of it is looked up yet. */
public class ActivityCommentItemBinding extends BaseBinding {
  public ActivityCommentItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
