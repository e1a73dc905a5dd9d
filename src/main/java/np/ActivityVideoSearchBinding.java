/*
 * Gives the short drama search screen typed access to its views, fetched by id from the root once
 * in the constructor. The search bar holds the edit field and the clear and search buttons. A home
 * scroll area holds the history chips, a no-history label and the hot-search words. A result area
 * holds a refresh layout, the result list, an empty layout and a recommendation list. There is no
 * bind step, so switching areas and filling lists is up to the caller.
 */
package np;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_video_search.xml: short drama search with history, hot words, results and
 * recommendations.
 */
public class ActivityVideoSearchBinding extends BaseBinding {
  @NonNull public final ImageView backButton;
  @NonNull public final EditText searchEdit;
  @NonNull public final TextView clearButton;
  @NonNull public final TextView searchButton;
  @NonNull public final NestedScrollView searchHomeLayout;
  @NonNull public final LinearLayout historyLayout;
  @NonNull public final TextView deleteHistoryButton;
  @NonNull public final ChipGroup historyChipGroup;
  /**
   * Looked up separately from historyChipGroup, so the label and the chips can be shown or hidden
   * apart.
   */
  @NonNull public final TextView noHistoryView;
  /**
   * Hot words have both this chip group and hotSearchRecycler; both are looked up, and neither is
   * filled here.
   */
  @NonNull public final ChipGroup hotSearchChipGroup;
  @NonNull public final RecyclerView hotSearchRecycler;
  @NonNull public final FrameLayout resultLayout;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView resultRecycler;
  @NonNull public final FrameLayout emptyLayout;
  @NonNull public final RecyclerView recommendRecycler;

  public ActivityVideoSearchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    backButton = root.findViewById(R.id.back_button);
    searchEdit = root.findViewById(R.id.search_edit);
    clearButton = root.findViewById(R.id.clear_button);
    searchButton = root.findViewById(R.id.search_button);
    searchHomeLayout = root.findViewById(R.id.search_home_layout);
    historyLayout = root.findViewById(R.id.history_layout);
    deleteHistoryButton = root.findViewById(R.id.delete_history_button);
    historyChipGroup = root.findViewById(R.id.history_chip_group);
    noHistoryView = root.findViewById(R.id.no_history_view);
    hotSearchChipGroup = root.findViewById(R.id.hot_search_chip_group);
    hotSearchRecycler = root.findViewById(R.id.hot_search_recycler);
    resultLayout = root.findViewById(R.id.result_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    resultRecycler = root.findViewById(R.id.result_recycler);
    emptyLayout = root.findViewById(R.id.empty_layout);
    recommendRecycler = root.findViewById(R.id.recommend_recycler);
  }
}
