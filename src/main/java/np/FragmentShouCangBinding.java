package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_shou_cang.xml; no view of it is looked up yet. */
public class FragmentShouCangBinding extends BaseBinding {
  public FragmentShouCangBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
