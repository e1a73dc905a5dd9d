package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_task_record.xml; no view of it is looked up yet. */
public class ItemTaskRecordBinding extends BaseBinding {
  public ItemTaskRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
