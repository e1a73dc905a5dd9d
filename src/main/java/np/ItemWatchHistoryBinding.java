/*
 * A watch-history row: bind writes the title and description and loads the cover through Glide
 * with a loading placeholder. imgSel, llData and tvVipTag get no value here, so their visibility
 * and state come from the code that binds the row.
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
 * Binding of item_watch_history.xml: a video of the watch history; WatchHistoryAdapter sets its
 * marks.
 */
public class ItemWatchHistoryBinding extends ItemBinding<VideoInfo> {
  @NonNull public final ImageView imgSel;
  @NonNull public final LinearLayout llData;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvVipTag;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;

  public ItemWatchHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    imgSel = root.findViewById(R.id.img_sel);
    llData = root.findViewById(R.id.ll_data);
    ivCover = root.findViewById(R.id.iv_cover);
    tvVipTag = root.findViewById(R.id.tv_vip_tag);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // Returning early leaves every view as it was, including a view reused from an earlier row.
    if (item == null) return;
    tvTitle.setText(item.name);
    tvDesc.setText(item.desc);
    // The placeholder shows until Glide delivers the thumbnail, and a new load into the same
    // ImageView replaces any earlier request for it.
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
