package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_tablayout.xml; no view of it is looked up yet. */
public class ItemTablayoutBinding extends BaseBinding {
  public ItemTablayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
