/*
 * Holds one report reason string: setVariable accepts only the BR.item id, stores the string and
 * calls the base class's changed(), and bind copies the stored string into tvReason.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.BR;
import com.prirovio.playlet.R;

/** Binding of item_report.xml: one report reason. */
public class ItemReportBinding extends BaseBinding {
  @NonNull public final TextView tvReason;
  @Nullable private String item;

  public ItemReportBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvReason = root.findViewById(R.id.tv_reason);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false and leaves item untouched; a non-String value for BR.item throws
    // ClassCastException at the cast, while null passes the cast.
    if (variableId != BR.item) return false;
    item = (String) variable;
    changed();
    return true;
  }

  @Override
  protected void bind() {
    tvReason.setText(item);
  }
}
