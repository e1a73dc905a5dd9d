package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_video_home_must_read_other.xml; no view of it is looked up yet. */
public class ItemVideoHomeMustReadOtherBinding extends BaseBinding {
  public ItemVideoHomeMustReadOtherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
