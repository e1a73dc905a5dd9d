/*
 * Gives the series page a sliding tab strip and a ViewPager, both found by id in the constructor.
 * The class does not link them, so the caller sets the pager's adapter and connects the tabs to
 * it.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.android.baselib.ui.widget.tabLayout.SlidingTabLayout;
import com.prirovio.playlet.R;

/** Binding of fragment_powerful_series.xml: the sort tabs over their list pages. */
public class FragmentPowerfulSeriesBinding extends BaseBinding {
  @NonNull public final SlidingTabLayout segTab;
  @NonNull public final ViewPager vpView;

  public FragmentPowerfulSeriesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    segTab = root.findViewById(R.id.seg_tab);
    vpView = root.findViewById(R.id.vp_view);
  }
}
