/*
 * Shows one membership purchase: bind copies the title and creation time as given and writes the
 * price after a dollar sign.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VipOpenRecordInfo;

/** Binding of item_vip_open_record.xml: a membership bought, with its price and time. */
public class ItemVipOpenRecordBinding extends ItemBinding<VipOpenRecordInfo> {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvPrice;

  public ItemVipOpenRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvTime = root.findViewById(R.id.tv_time);
    tvPrice = root.findViewById(R.id.tv_price);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    tvTitle.setText(item.title);
    tvTime.setText(item.create_time);
    // No number formatting is applied; the dollar sign is prepended to the value's own string
    // form, so 9.99 gives $9.99.
    tvPrice.setText("$" + item.price);
  }
}
