/*
 * Finds the views of the user's comment list once when built: two sort texts, the refresh wrapper
 * and list, an empty-state frame and two frames for the reply box. The binding fills nothing;
 * showing the list or emptyView and styling the chosen sort text are left to the screen.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_my_comment.xml: the user's comments, sorted by likes or time, and the reply
 * box.
 */
public class ActivityMyCommentBinding extends BaseBinding {
  @NonNull public final TextView tvHot;
  @NonNull public final TextView tvTime;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout emptyView;
  /**
   * Two distinct frames found by different ids; neither field is a Fragment object.
   */
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final FrameLayout fragment;

  public ActivityMyCommentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvHot = root.findViewById(R.id.tv_hot);
    tvTime = root.findViewById(R.id.tv_time);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    emptyView = root.findViewById(R.id.empty_view);
    fragmentContainer = root.findViewById(R.id.fragment_container);
    fragment = root.findViewById(R.id.fragment);
  }
}
