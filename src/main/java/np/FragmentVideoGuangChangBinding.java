/*
 * Finds all views of the layout in the constructor and keeps each as a final field. These are a
 * search bar and two tab labels, a refresh wrapper and two banners. There are paired "more" texts
 * and lists for the Jingxuan, Rebo, Reju and Zaizhui sections, a rank "more" text with the
 * FrameLayout rankContainer, the list rvForYou, and the FrameLayout categoryContainer. The binding
 * holds no state and sets no listener; its owner fills the lists and containers and handles every
 * tap.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.HomeBannerInfo;
import com.prirovio.playlet.entity.VideoHomeBannerInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/** Binding of fragment_video_guang_chang.xml: the short-drama tab. */
public class FragmentVideoGuangChangBinding extends BaseBinding {
  @NonNull public final TextView searchBar;
  @NonNull public final TextView tvTabRecommend;
  @NonNull public final TextView tvTabCategory;
  @NonNull public final SmartRefreshLayout refreshLayout;
  /**
   * The two banners carry different item types, but the runtime cast checks only the raw Banner
   * class, so each banner's adapter must match its own type argument.
   */
  @NonNull public final Banner<VideoHomeBannerInfo, BannerImageAdapter<VideoHomeBannerInfo>> banner;
  @NonNull public final Banner<HomeBannerInfo, BannerImageAdapter<HomeBannerInfo>> locationBanner;
  @NonNull public final TextView tvJingxuanMore;
  @NonNull public final RecyclerView rvJingxuan;
  @NonNull public final TextView tvReboMore;
  @NonNull public final RecyclerView rvRebo;
  @NonNull public final TextView tvRejuMore;
  @NonNull public final RecyclerView rvReju;
  @NonNull public final TextView tvRankMore;
  /**
   * rankContainer and categoryContainer are plain FrameLayouts with nothing bound here; any
   * content they show is put in by the owner.
   */
  @NonNull public final FrameLayout rankContainer;
  @NonNull public final TextView tvZaizhuiMore;
  @NonNull public final RecyclerView rvZaizhui;
  @NonNull public final RecyclerView rvForYou;
  @NonNull public final FrameLayout categoryContainer;

  public FragmentVideoGuangChangBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    searchBar = root.findViewById(R.id.search_bar);
    tvTabRecommend = root.findViewById(R.id.tv_tab_recommend);
    tvTabCategory = root.findViewById(R.id.tv_tab_category);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    banner = root.findViewById(R.id.banner);
    locationBanner = root.findViewById(R.id.location_banner);
    tvJingxuanMore = root.findViewById(R.id.tv_jingxuan_more);
    rvJingxuan = root.findViewById(R.id.rv_jingxuan);
    tvReboMore = root.findViewById(R.id.tv_rebo_more);
    rvRebo = root.findViewById(R.id.rv_rebo);
    tvRejuMore = root.findViewById(R.id.tv_reju_more);
    rvReju = root.findViewById(R.id.rv_reju);
    tvRankMore = root.findViewById(R.id.tv_rank_more);
    rankContainer = root.findViewById(R.id.rank_container);
    tvZaizhuiMore = root.findViewById(R.id.tv_zaizhui_more);
    rvZaizhui = root.findViewById(R.id.rv_zaizhui);
    rvForYou = root.findViewById(R.id.rv_for_you);
    categoryContainer = root.findViewById(R.id.category_container);
  }
}
