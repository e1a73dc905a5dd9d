/*
 * Finds the history screen's views once at construction: the back and edit controls, the
 * refreshable list with its empty frame, and an edit bar with select-all and delete. The binding
 * keeps no edit or selection state; entering edit mode, toggling ivSelectAll and deleting are all
 * done by the screen on these fields.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_read_history.xml: the books read, with an edit mode to select and delete
 * them.
 */
public class ActivityReadHistoryBinding extends BaseBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView tvEdit;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvList;
  @NonNull public final FrameLayout emptyView;
  /**
   * The edit bar and the select-all parts are separate fields, so showing editLayout and updating
   * ivSelectAll and tvSelectAll are distinct steps the screen must keep consistent.
   */
  @NonNull public final LinearLayout editLayout;
  @NonNull public final LinearLayout selectAllLayout;
  @NonNull public final ImageView ivSelectAll;
  @NonNull public final TextView tvSelectAll;
  @NonNull public final TextView tvDelete;

  public ActivityReadHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    back = root.findViewById(R.id.back);
    tvEdit = root.findViewById(R.id.tv_edit);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rvList = root.findViewById(R.id.rv_list);
    emptyView = root.findViewById(R.id.empty_view);
    editLayout = root.findViewById(R.id.edit_layout);
    selectAllLayout = root.findViewById(R.id.select_all_layout);
    ivSelectAll = root.findViewById(R.id.iv_select_all);
    tvSelectAll = root.findViewById(R.id.tv_select_all);
    tvDelete = root.findViewById(R.id.tv_delete);
  }
}
