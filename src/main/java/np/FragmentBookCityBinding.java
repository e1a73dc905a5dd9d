/*
 * Gives the book city page its search bar, sliding tab strip and ViewPager, each found by id in
 * the constructor. The tabs and pages are not linked here; the pager's adapter and any link
 * between segTab and vpView are set by the caller.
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

/** Binding of fragment_book_city.xml: the channel tabs over their pages. */
public class FragmentBookCityBinding extends BaseBinding {
  @NonNull public final TextView searchBar;
  @NonNull public final SlidingTabLayout segTab;
  @NonNull public final ViewPager vpView;

  public FragmentBookCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    searchBar = root.findViewById(R.id.search_bar);
    segTab = root.findViewById(R.id.seg_tab);
    vpView = root.findViewById(R.id.vp_view);
  }
}
