package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_layout_tab.xml; no view of it is looked up yet. */
public class ItemLayoutTabBinding extends BaseBinding {
  public ItemLayoutTabBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
