package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_recharge_list.xml; no view of it is looked up yet. */
public class FragmentRechargeListBinding extends BaseBinding {
  public FragmentRechargeListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
