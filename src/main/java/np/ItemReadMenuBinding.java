package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_read_menu.xml; no view of it is looked up yet. */
public class ItemReadMenuBinding extends BaseBinding {
  public ItemReadMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
