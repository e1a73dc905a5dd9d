/*
 * A row of the video ranking: bind sets the title, description and Glide cover from a VideoInfo.
 * The badge image, the rank-number frame with its text, and tvRankValue are found under the root
 * but get no value here.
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
 * Binding of video_item_rank.xml: a ranked video; VideoRankAdapter sets its rank marker and value.
 */
public class VideoItemRankBinding extends ItemBinding<VideoInfo> {
  @NonNull public final ImageView ivRankBadge;
  @NonNull public final FrameLayout rankNumberContainer;
  @NonNull public final TextView tvRankNumber;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;
  /**
   * No field of VideoInfo is written to tvRankValue in this class, so it keeps whatever text it
   * had until other code sets it.
   */
  @NonNull public final TextView tvRankValue;

  public VideoItemRankBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivRankBadge = root.findViewById(R.id.iv_rank_badge);
    rankNumberContainer = root.findViewById(R.id.rank_number_container);
    tvRankNumber = root.findViewById(R.id.tv_rank_number);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    tvRankValue = root.findViewById(R.id.tv_rank_value);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // With no item, no view changes.
    if (item == null) return;
    tvTitle.setText(item.name);
    tvDesc.setText(item.desc);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
