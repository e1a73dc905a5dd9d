package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_download_chapter.xml; no view of it is looked up yet. */
public class ItemDownloadChapterBinding extends BaseBinding {
  public ItemDownloadChapterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
