package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_fankuitype.xml; no view of it is looked up yet. */
public class ItemFankuiTypeBinding extends BaseBinding {
  public ItemFankuiTypeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
