/*
 * Finds the drama shelf's views once in the constructor and keeps each as a final field: the
 * refresh wrapper, one banner, the history row and its list, and the shelf list with its edit bar
 * and delete text. It uses the same ids as the novel shelf binding, without the gift views or the
 * second banner.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/** Binding of fragment_shelf_video.xml: the drama shelf. */
public class FragmentShelfVideoBinding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  /**
   * Only the raw Banner class is checked when findViewById's result is assigned; the VideoInfo
   * type argument is not.
   */
  @NonNull public final Banner<VideoInfo, BannerImageAdapter<VideoInfo>> banner;
  @NonNull public final LinearLayout llHistory;
  @NonNull public final TextView tvHistoryMore;
  @NonNull public final RecyclerView rvHistory;
  @NonNull public final TextView tvEdit;
  @NonNull public final RecyclerView rvShelf;
  @NonNull public final LinearLayout editLayout;
  @NonNull public final TextView tvDelete;

  public FragmentShelfVideoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    banner = root.findViewById(R.id.banner);
    llHistory = root.findViewById(R.id.ll_history);
    tvHistoryMore = root.findViewById(R.id.tv_history_more);
    rvHistory = root.findViewById(R.id.rv_history);
    tvEdit = root.findViewById(R.id.tv_edit);
    rvShelf = root.findViewById(R.id.rv_shelf);
    editLayout = root.findViewById(R.id.edit_layout);
    tvDelete = root.findViewById(R.id.tv_delete);
  }
}
