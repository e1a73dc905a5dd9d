/*
 * Shows one coin top-up offer. bind() reads the GoogsInfo inside the bound CommodityInfo and fills
 * the name, bonus and price views from it. The bonus view is hidden when there is no bonus, and
 * nothing is bound while the item is null.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.CommodityInfo;
import com.prirovio.playlet.entity.GoogsInfo;

/** Binding of item_recharge.xml: a coin top-up on sale; RechargeAdapter marks the chosen one. */
public class ItemRechargeBinding extends ItemBinding<CommodityInfo> {
  @NonNull public final LinearLayout layoutItem;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvBonus;
  @NonNull public final TextView tvPrice;

  public ItemRechargeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    layoutItem = root.findViewById(R.id.layout_item);
    tvName = root.findViewById(R.id.tv_name);
    tvBonus = root.findViewById(R.id.tv_bonus);
    tvPrice = root.findViewById(R.id.tv_price);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    // Every displayed value comes from this nested goods object, not from the CommodityInfo
    // itself.
    GoogsInfo goods = item.googsInfo;
    tvName.setText(goods.title);
    tvBonus.setText("+" + goods.bonus_coins);
    // Shown only for a positive bonus: 50 gives a visible "+50", while 0 hides the view even
    // though its text was just set.
    tvBonus.setVisibility(goods.bonus_coins > 0 ? View.VISIBLE : View.GONE);
    // The dollar sign is prefixed to the value as it stands, so a price of 4.99 shows as "$4.99".
    tvPrice.setText("$" + goods.price);
  }
}
