package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_load_more.xml; no view of it is looked up yet. */
public class ItemLoadMoreBinding extends BaseBinding {
  public ItemLoadMoreBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
