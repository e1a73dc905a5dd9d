/*
 * Shows one BuyPercent as a batch-buy choice; bind() writes its two prices from the item
 * ItemBinding holds, and the constructor looks up the five views before it calls invalidateAll().
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.BuyPercent;

/**
 * Binding of item_batch_pay.xml: a batch-buy choice with its price; BatchPayAdapter sets the rest.
 */
public class ItemBatchPayBinding extends ItemBinding<BuyPercent> {
  @NonNull public final TextView tvChapterNum;
  @NonNull public final LinearLayout layoutCanBuy;
  @NonNull public final TextView tvPrice;
  @NonNull public final TextView tvOriginalPrice;
  /**
   * ivSelect is only looked up, and bind() reads no selected state, so marking the chosen row is
   * done outside this class.
   */
  @NonNull public final ImageView ivSelect;

  public ItemBatchPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvChapterNum = root.findViewById(R.id.tv_chapter_num);
    layoutCanBuy = root.findViewById(R.id.layout_can_buy);
    tvPrice = root.findViewById(R.id.tv_price);
    tvOriginalPrice = root.findViewById(R.id.tv_original_price);
    ivSelect = root.findViewById(R.id.iv_select);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // A null item returns at once, so the price texts keep their last values.
    if (item == null) return;
    // The adapters read tvPrice back as the number of coins to pay.
    tvPrice.setText(item.getPrice());
    tvOriginalPrice.setText(item.getOriginalPrice());
  }
}
