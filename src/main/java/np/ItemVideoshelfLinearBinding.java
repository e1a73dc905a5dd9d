/*
 * One shelf cell with two parts, llData for a video and llMore for the more entry. bind fills only
 * the video part, the title and the Glide cover; which part is visible and the marks imgSel and
 * imgMoreSel are left to the code that holds the binding.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoInfo;

/**
 * Binding of item_videoshelf_linear.xml: a video of the shelf, or the shelf's "more" entry; the
 * shelf adapters set which part shows and the episode texts.
 */
public class ItemVideoshelfLinearBinding extends ItemBinding<VideoInfo> {
  @NonNull public final LinearLayout llData;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final LinearLayout llMore;
  @NonNull public final ImageView imgMoreSel;
  @NonNull public final ImageView imgSel;

  public ItemVideoshelfLinearBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    llData = root.findViewById(R.id.ll_data);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    llMore = root.findViewById(R.id.ll_more);
    imgMoreSel = root.findViewById(R.id.img_more_sel);
    imgSel = root.findViewById(R.id.img_sel);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // With no item, title and cover keep what they showed before, so a reused cell still holds an
    // earlier video's data unless the caller hides llData.
    if (item == null) return;
    tvTitle.setText(item.name);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
