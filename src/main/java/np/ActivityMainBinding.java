package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_main.xml; no view of it is looked up yet. */
public class ActivityMainBinding extends BaseBinding {
  public ActivityMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
