/*
 * Gives the followed dramas screen its views, each found in the constructor. These are an included
 * title bar wrapped in its own binding, a refreshable list, a loading frame with its icon, and an
 * empty frame. No bind step exists, so choosing among loadingView, emptyView and the list is up to
 * the caller.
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
 * Binding of activity_zai_zhui.xml: a grid of the short dramas the user follows under the title
 * bar, with loading and empty states.
 */
public class ActivityZaiZhuiBinding extends BaseBinding {
  @NonNull public final LayoutTitleBarBinding titleBar;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout loadingView;
  @NonNull public final ImageView loadingIcon;
  @NonNull public final FrameLayout emptyView;

  public ActivityZaiZhuiBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // The include is found by its own id and wrapped in a new LayoutTitleBarBinding, unlike the
    // other fields, which are plain views.
    titleBar = new LayoutTitleBarBinding(root.findViewById(R.id.title_bar));
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    loadingView = root.findViewById(R.id.loading_view);
    loadingIcon = root.findViewById(R.id.loading_icon);
    emptyView = root.findViewById(R.id.empty_view);
  }
}
