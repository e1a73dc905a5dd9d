/*
 * Renders one top-up record. The constructor finds the title, time and coin views, and bind()
 * writes the bound RechargeRecordInfo into them, doing nothing while no record is set.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.RechargeRecordInfo;

/** Binding of item_recharge_record.xml: a top-up, its price and the coins it gave. */
public class ItemRechargeRecordBinding extends ItemBinding<RechargeRecordInfo> {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvCoins;

  public ItemRechargeRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvTime = root.findViewById(R.id.tv_time);
    tvCoins = root.findViewById(R.id.tv_coins);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    // The title and the price are joined by " $", so title "Pack" with price 4.99 gives "Pack
    // $4.99".
    tvTitle.setText(item.title + " $" + item.price);
    tvTime.setText(item.create_time);
    // The plus marks coins received: 100 coins shows as "+100".
    tvCoins.setText("+" + item.coins);
  }
}
