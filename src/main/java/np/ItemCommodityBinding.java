/*
 * Holds the views of one membership offer row: its outer layout, title, current and original
 * price, activity description and tag. Each is looked up by id from the root once in the
 * constructor. No values are bound here; whoever owns the binding writes them into these public
 * fields.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of item_commodity.xml: a membership on sale; CommodityAdapter fills it. */
public class ItemCommodityBinding extends BaseBinding {
  @NonNull public final LinearLayout layoutItem;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvPrice;
  @NonNull public final TextView tvOriPrice;
  @NonNull public final TextView tvActivityDesc;
  @NonNull public final TextView tvTag;

  public ItemCommodityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    layoutItem = root.findViewById(R.id.layout_item);
    tvTitle = root.findViewById(R.id.tv_title);
    tvPrice = root.findViewById(R.id.tv_price);
    tvOriPrice = root.findViewById(R.id.tv_ori_price);
    tvActivityDesc = root.findViewById(R.id.tv_activity_desc);
    tvTag = root.findViewById(R.id.tv_tag);
  }
}
