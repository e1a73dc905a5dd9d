package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_gold_open_record.xml; no view of it is looked up yet. */
public class ActivityGoldOpenRecordBinding extends BaseBinding {
  public ActivityGoldOpenRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
