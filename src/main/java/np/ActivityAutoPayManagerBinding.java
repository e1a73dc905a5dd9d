/*
 * Finds the TabLayout and ViewPager2 once when built; the binding does not connect them, so the
 * screen must attach the tabs to the pager's pages itself.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.prirovio.playlet.R;

/** Binding of activity_auto_pay_manager.xml: the dramas and books tabs of auto-buy management. */
public class ActivityAutoPayManagerBinding extends BaseBinding {
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  public ActivityAutoPayManagerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // Both ids must be present under root, as findViewById yields null otherwise.
    tabLayout = root.findViewById(R.id.tab_layout);
    viewPager = root.findViewById(R.id.view_pager);
  }
}
