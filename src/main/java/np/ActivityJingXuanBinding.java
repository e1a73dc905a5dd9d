/*
 * Holds the refresh wrapper and the grid's RecyclerView, found once at construction; the layout
 * manager, adapter and refresh listeners are all left to the screen.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of activity_jing_xuan.xml: the featured dramas in a grid under the title bar. */
public class ActivityJingXuanBinding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;

  public ActivityJingXuanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // Both ids must exist under root, or the @NonNull fields would hold null.
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
  }
}
