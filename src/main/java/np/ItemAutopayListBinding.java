/*
 * Fills the cover and title of one NovelInfo in bind(), reading the item ItemBinding stores; the
 * constructor finds the four views first and then calls invalidateAll().
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;

/**
 * Binding of item_autopay_list.xml: a book whose chapters are bought automatically, with its
 * switch.
 */
public class ItemAutopayListBinding extends ItemBinding<NovelInfo> {
  @NonNull public final LinearLayout llBook;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final SwitchCompat switchAutoPay;

  public ItemAutopayListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    llBook = root.findViewById(R.id.ll_book);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    switchAutoPay = root.findViewById(R.id.switch_auto_pay);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // Only tvTitle and ivCover are filled here; switchAutoPay and llBook get no state or listener,
    // so the switch's position and its handling come from whatever holds this binding.
    if (item == null) return;
    tvTitle.setText(item.name);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
