package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_web.xml; no view of it is looked up yet. */
public class ActivityWebBinding extends BaseBinding {
  public ActivityWebBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
