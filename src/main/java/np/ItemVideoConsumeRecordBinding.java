package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_video_consume_record.xml; no view of it is looked up yet. */
public class ItemVideoConsumeRecordBinding extends BaseBinding {
  public ItemVideoConsumeRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
