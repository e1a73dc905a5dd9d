package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_report.xml; no view of it is looked up yet. */
public class ItemReportBinding extends BaseBinding {
  public ItemReportBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
