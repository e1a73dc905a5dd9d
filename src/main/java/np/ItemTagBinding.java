package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_tag.xml; no view of it is looked up yet. */
public class ItemTagBinding extends BaseBinding {
  public ItemTagBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
