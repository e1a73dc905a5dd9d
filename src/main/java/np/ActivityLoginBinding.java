package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_login.xml; no view of it is looked up yet. */
public class ActivityLoginBinding extends BaseBinding {
  public ActivityLoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
