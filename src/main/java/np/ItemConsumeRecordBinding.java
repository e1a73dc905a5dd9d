package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_consume_record.xml; no view of it is looked up yet. */
public class ItemConsumeRecordBinding extends BaseBinding {
  public ItemConsumeRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
