/*
 * Looks up the comment screen's views once at construction: three header texts, the refresh
 * wrapper around the list, and a FrameLayout used as a container. No data is bound here; the
 * screen sets texts, adapters and listeners on these fields.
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

/** Binding of activity_comment.xml: a book's comments, the sort tabs, the score entry and the input. */
public class ActivityCommentBinding extends BaseBinding {
  @NonNull public final TextView tvHot;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvScore;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  /**
   * A plain FrameLayout, not a Fragment object, whatever its name suggests.
   */
  @NonNull public final FrameLayout fragment;

  public ActivityCommentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvHot = root.findViewById(R.id.tv_hot);
    tvTime = root.findViewById(R.id.tv_time);
    tvScore = root.findViewById(R.id.tv_score);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    fragment = root.findViewById(R.id.fragment);
  }
}
