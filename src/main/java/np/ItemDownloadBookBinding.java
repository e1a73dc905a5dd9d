package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_download_book.xml; no view of it is looked up yet. */
public class ItemDownloadBookBinding extends BaseBinding {
  public ItemDownloadBookBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
