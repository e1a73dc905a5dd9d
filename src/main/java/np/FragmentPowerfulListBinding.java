package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_powerful_list.xml; no view of it is looked up yet. */
public class FragmentPowerfulListBinding extends BaseBinding {
  public FragmentPowerfulListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
