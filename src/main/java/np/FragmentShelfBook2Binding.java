/*
 * Finds every view of the novel shelf once, in the constructor, and keeps each as a final field:
 * the refresh wrapper, two image banners, the gift row, the history row with its list, and the
 * shelf list with its edit controls. The binding sets no text and no listener, so all filling and
 * every tap are handled by the code that holds it.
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
import com.prirovio.playlet.entity.HomeBannerInfo;
import com.prirovio.playlet.entity.NovelInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/** Binding of fragment_shelf_book2.xml: the novel shelf. */
public class FragmentShelfBook2Binding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  /**
   * findViewById is generic, so the assignment checks the Banner class at runtime but not its type
   * arguments; nothing here makes the adapter put on this banner fit HomeBannerInfo.
   */
  @NonNull public final Banner<HomeBannerInfo, BannerImageAdapter<HomeBannerInfo>> banner;
  @NonNull public final Banner<NovelInfo, BannerImageAdapter<NovelInfo>> bookBanner;
  @NonNull public final LinearLayout llGift;
  @NonNull public final TextView tvGift;
  @NonNull public final TextView tvGiftClaim;
  @NonNull public final LinearLayout llHistory;
  @NonNull public final TextView tvHistoryMore;
  @NonNull public final RecyclerView rvHistory;
  @NonNull public final TextView tvEdit;
  @NonNull public final RecyclerView rvShelf;
  @NonNull public final LinearLayout editLayout;
  @NonNull public final TextView tvDelete;

  public FragmentShelfBook2Binding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    banner = root.findViewById(R.id.banner);
    bookBanner = root.findViewById(R.id.book_banner);
    llGift = root.findViewById(R.id.ll_gift);
    tvGift = root.findViewById(R.id.tv_gift);
    tvGiftClaim = root.findViewById(R.id.tv_gift_claim);
    llHistory = root.findViewById(R.id.ll_history);
    tvHistoryMore = root.findViewById(R.id.tv_history_more);
    rvHistory = root.findViewById(R.id.rv_history);
    tvEdit = root.findViewById(R.id.tv_edit);
    rvShelf = root.findViewById(R.id.rv_shelf);
    editLayout = root.findViewById(R.id.edit_layout);
    tvDelete = root.findViewById(R.id.tv_delete);
  }
}
