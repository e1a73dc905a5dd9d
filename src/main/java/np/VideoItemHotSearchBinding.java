/*
 * A hot-search row: bind writes the video name and makes a tap on the row open that video's
 * detail. The rank views are looked up but not filled here, and no cover is loaded.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoInfo;

/**
 * Binding of video_item_hot_search.xml: a hot search entry; its rank marker is set by
 * VideoHotSearchAdapter.
 */
public class VideoItemHotSearchBinding extends ItemBinding<VideoInfo> {
  @NonNull public final ImageView ivRank;
  @NonNull public final FrameLayout layoutRankNum;
  @NonNull public final TextView tvRankNum;
  @NonNull public final TextView tvTitle;

  public VideoItemHotSearchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivRank = root.findViewById(R.id.iv_rank);
    layoutRankNum = root.findViewById(R.id.layout_rank_num);
    tvRankNum = root.findViewById(R.id.tv_rank_num);
    tvTitle = root.findViewById(R.id.tv_title);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    tvTitle.setText(item.name);
    // The lambda reads the item field when the tap happens, so it opens whatever video the binding
    // holds at that moment.
    getRoot().setOnClickListener(v -> item.goVideoDetail(v));
  }
}
