/*
 * Holds the FrameLayout the tab fragments go into and the LinearLayout of the bottom bar, both
 * looked up once at construction; the binding keeps no tab state.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_main.xml: the tab fragments' container and the bottom tab bar. */
public class ActivityMainBinding extends BaseBinding {
  @NonNull public final FrameLayout tabContainer;
  @NonNull public final LinearLayout tabBar;

  public ActivityMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // The lookups run only here, so later changes to the layout's children do not update these
    // fields.
    tabContainer = root.findViewById(R.id.tab_container);
    tabBar = root.findViewById(R.id.tab_bar);
  }
}
