package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_bookshelf_banner.xml; no view of it is looked up yet. */
public class ItemBookshelfBannerBinding extends BaseBinding {
  public ItemBookshelfBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
