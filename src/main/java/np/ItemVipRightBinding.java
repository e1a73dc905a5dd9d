/*
 * Shows one membership benefit: bind sets the icon from a resource id held in the item and copies
 * the title and the description.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VipRightInfo;

/** Binding of item_vip_right.xml: a benefit of membership with its icon. */
public class ItemVipRightBinding extends ItemBinding<VipRightInfo> {
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;

  public ItemVipRightBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivIcon = root.findViewById(R.id.iv_icon);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    // Since setImageResource takes a resource id, item.icon holds a drawable id rather than an
    // image address, and the icon is set directly with no placeholder.
    ivIcon.setImageResource(item.icon);
    tvTitle.setText(item.title);
    tvDesc.setText(item.desc);
  }
}
