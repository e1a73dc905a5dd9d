/*
 * Holds the rank row of the home list: a SlidingTabLayout over a ViewPager, plus a more link. All
 * are found by id in the constructor. Nothing is bound here, so the caller sets up the pager, its
 * tabs and the more link.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.android.baselib.ui.widget.tabLayout.SlidingTabLayout;
import com.prirovio.playlet.R;

/** Binding of item_home_rank.xml: the rank row of the home list, tabs over a pager. */
public class ItemHomeRankBinding extends BaseBinding {
  @NonNull public final SlidingTabLayout segTab;
  @NonNull public final ViewPager vpView;
  @NonNull public final TextView tvMore;

  public ItemHomeRankBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    segTab = root.findViewById(R.id.seg_tab);
    vpView = root.findViewById(R.id.vp_view);
    tvMore = root.findViewById(R.id.tv_more);
  }
}
