package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_bookshelf_edit.xml; no view of it is looked up yet. */
public class ItemBookshelfEditBinding extends BaseBinding {
  public ItemBookshelfEditBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
