/*
 * Shows one BuyPercent choice: bind() writes its current and original price, and the constructor
 * finds all seven views before it calls invalidateAll(), so anything that call leads to sees every
 * field assigned.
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
 * Binding of item_batch_download.xml: a batch-download choice with its price; BatchDownloadAdapter
 * sets the rest.
 */
public class ItemBatchDownloadBinding extends ItemBinding<BuyPercent> {
  @NonNull public final LinearLayout layoutChapter;
  @NonNull public final TextView tvChapterNum;
  @NonNull public final TextView tvAll;
  /**
   * layoutCanBuy is found here, but bind() never changes its visibility.
   */
  @NonNull public final LinearLayout layoutCanBuy;
  @NonNull public final TextView tvPrice;
  @NonNull public final TextView tvOriginalPrice;
  @NonNull public final ImageView ivSelect;

  public ItemBatchDownloadBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    layoutChapter = root.findViewById(R.id.layout_chapter);
    tvChapterNum = root.findViewById(R.id.tv_chapter_num);
    tvAll = root.findViewById(R.id.tv_all);
    layoutCanBuy = root.findViewById(R.id.layout_can_buy);
    tvPrice = root.findViewById(R.id.tv_price);
    tvOriginalPrice = root.findViewById(R.id.tv_original_price);
    ivSelect = root.findViewById(R.id.iv_select);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // A null item skips both texts and leaves the prices a reused row showed for its previous
    // choice.
    if (item == null) return;
    // The adapters read tvPrice back as the number of coins to pay.
    tvPrice.setText(item.getPrice());
    tvOriginalPrice.setText(item.getOriginalPrice());
  }
}
