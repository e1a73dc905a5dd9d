/*
 * Finds the title bar, the refreshable grid and the loading and empty frames once at construction.
 * The title bar is wrapped in its own LayoutTitleBarBinding built from the included view, so its
 * inner views are reached through titleBar. Which of the grid, loading and empty frames is visible
 * is set by the screen.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_re_bo.xml: a grid of the hot short dramas under the title bar, with loading
 * and empty states.
 */
public class ActivityReBoBinding extends BaseBinding {
  @NonNull public final LayoutTitleBarBinding titleBar;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout loadingLayout;
  @NonNull public final ImageView loadingImage;
  @NonNull public final FrameLayout emptyLayout;

  public ActivityReBoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // The view with id title_bar is handed straight to LayoutTitleBarBinding, so it must exist
    // under root.
    titleBar = new LayoutTitleBarBinding(root.findViewById(R.id.title_bar));
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    loadingLayout = root.findViewById(R.id.loading_layout);
    loadingImage = root.findViewById(R.id.loading_image);
    emptyLayout = root.findViewById(R.id.empty_layout);
  }
}
