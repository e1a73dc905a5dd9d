package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of include_power.xml; no view of it is looked up yet. */
public class IncludePowerBinding extends BaseBinding {
  public IncludePowerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
