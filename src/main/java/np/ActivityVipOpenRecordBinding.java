/*
 * Gives the VIP purchase record screen a pull-to-refresh container, its list and an empty-state
 * frame, each found by id in the constructor. Nothing here switches between the list and
 * emptyView; the caller sets their visibility and the refresh callbacks.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of activity_vip_open_record.xml: the user's VIP purchases. */
public class ActivityVipOpenRecordBinding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout emptyView;

  public ActivityVipOpenRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    emptyView = root.findViewById(R.id.empty_view);
  }
}
