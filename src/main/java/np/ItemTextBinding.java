package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_text.xml; no view of it is looked up yet. */
public class ItemTextBinding extends BaseBinding {
  public ItemTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
