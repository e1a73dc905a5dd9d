/*
 * Finds the ranking screen's back button, nine text views and the pager once when built. The
 * binding holds no selection state; the screen marks which text is chosen and which page the pager
 * shows.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.prirovio.playlet.R;

/**
 * Binding of activity_rank.xml: the novel rankings, three gender tabs over six sort tabs and their
 * pages.
 */
public class ActivityRankBinding extends BaseBinding {
  @NonNull public final ImageView ivBack;
  /**
   * These are plain TextViews rather than a TabLayout, so the screen itself must style the chosen
   * one and reset the others.
   */
  @NonNull public final TextView tvZonhe;
  @NonNull public final TextView tvMal;
  @NonNull public final TextView tvFemal;
  @NonNull public final TextView tvBidu;
  @NonNull public final TextView tvRenqi;
  @NonNull public final TextView tvCollect;
  @NonNull public final TextView tvHaoping;
  @NonNull public final TextView tvNewBook;
  @NonNull public final TextView tvEnd;
  /**
   * The only pager; no text above is linked to it in this class, so the screen must map each
   * choice to a page.
   */
  @NonNull public final ViewPager2 viewPager;

  public ActivityRankBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivBack = root.findViewById(R.id.iv_back);
    tvZonhe = root.findViewById(R.id.tv_zonhe);
    tvMal = root.findViewById(R.id.tv_mal);
    tvFemal = root.findViewById(R.id.tv_femal);
    tvBidu = root.findViewById(R.id.tv_bidu);
    tvRenqi = root.findViewById(R.id.tv_renqi);
    tvCollect = root.findViewById(R.id.tv_collect);
    tvHaoping = root.findViewById(R.id.tv_haoping);
    tvNewBook = root.findViewById(R.id.tv_new_book);
    tvEnd = root.findViewById(R.id.tv_end);
    viewPager = root.findViewById(R.id.view_pager);
  }
}
