/*
 * A ranking page row: bind fills the title, description and Glide cover from a VideoInfo, while
 * the rank views ivRank, layoutRankNum and tvRankNum are only looked up here and get no value.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoInfo;

/**
 * Binding of video_item_home_rank_page.xml: a ranked video; its rank marker is set by RankAdapter.
 */
public class VideoItemHomeRankPageBinding extends ItemBinding<VideoInfo> {
  @NonNull public final ImageView ivRank;
  @NonNull public final FrameLayout layoutRankNum;
  @NonNull public final TextView tvRankNum;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;

  public VideoItemHomeRankPageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivRank = root.findViewById(R.id.iv_rank);
    layoutRankNum = root.findViewById(R.id.layout_rank_num);
    tvRankNum = root.findViewById(R.id.tv_rank_num);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // With no item, no view is changed.
    if (item == null) return;
    tvTitle.setText(item.name);
    tvDesc.setText(item.desc);
    // The loading placeholder shows until Glide delivers the thumbnail, and a new load into the
    // same ImageView replaces any earlier request for it.
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
