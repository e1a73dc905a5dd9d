package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_author_web.xml; no view of it is looked up yet. */
public class ActivityAuthorWebBinding extends BaseBinding {
  public ActivityAuthorWebBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
