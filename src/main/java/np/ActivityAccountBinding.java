package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_account.xml; no view of it is looked up yet. */
public class ActivityAccountBinding extends BaseBinding {
  public ActivityAccountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
