package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_auto_pay_manager.xml; no view of it is looked up yet. */
public class ActivityAutoPayManagerBinding extends BaseBinding {
  public ActivityAutoPayManagerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
