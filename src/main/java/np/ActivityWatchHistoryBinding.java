/*
 * Gives the watch history screen its views, fetched by id once in the constructor. There is a back
 * icon and an edit label, a refreshable list with an empty frame, and a bottom bar. The bar holds
 * a select-all row with its check image and label, plus a delete label. The binding keeps no edit
 * or selection state. Entering edit mode, toggling selectImg and acting on deleteBtn are left to
 * the caller.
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
 * Binding of activity_watch_history.xml: the short dramas watched, with an edit mode to select and
 * delete them.
 */
public class ActivityWatchHistoryBinding extends BaseBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView editBtn;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout emptyLayout;
  /**
   * Lookups reach nested views directly, so selectAllLayout and its children are found without
   * going through this bar.
   */
  @NonNull public final LinearLayout bottomLayout;
  @NonNull public final LinearLayout selectAllLayout;
  @NonNull public final ImageView selectImg;
  @NonNull public final TextView selectAllText;
  @NonNull public final TextView deleteBtn;

  public ActivityWatchHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    back = root.findViewById(R.id.back);
    editBtn = root.findViewById(R.id.edit_btn);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    emptyLayout = root.findViewById(R.id.empty_layout);
    bottomLayout = root.findViewById(R.id.bottom_layout);
    selectAllLayout = root.findViewById(R.id.select_all_layout);
    selectImg = root.findViewById(R.id.select_img);
    selectAllText = root.findViewById(R.id.select_all_text);
    deleteBtn = root.findViewById(R.id.delete_btn);
  }
}
