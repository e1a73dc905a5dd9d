/*
 * Gives the book search screen typed access to its views, each fetched by id from the root once in
 * the constructor. The views fall into three areas. The search bar holds the input, clear and
 * search buttons. A default scroll area holds the history chips and hot words. A result area holds
 * a refresh layout, the result list, an empty frame and a recommendation list. Nothing here
 * switches between areas or fills views; callers toggle visibility and attach adapters.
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
 * Binding of activity_search.xml: book search with history, hot words, results and
 * recommendations.
 */
public class ActivitySearchBinding extends BaseBinding {
  @NonNull public final ImageView backButton;
  @NonNull public final EditText searchInput;
  @NonNull public final TextView clearTextButton;
  @NonNull public final TextView searchButton;
  /**
   * Scroll area for history and hot words, kept as its own field apart from resultLayout so the
   * two can be shown or hidden separately.
   */
  @NonNull public final NestedScrollView defaultLayout;
  @NonNull public final LinearLayout historyLayout;
  @NonNull public final TextView clearHistoryButton;
  @NonNull public final ChipGroup historyChipGroup;
  @NonNull public final TextView historyTitle;
  @NonNull public final ChipGroup hotChipGroup;
  @NonNull public final RecyclerView hotSearchRecycler;
  @NonNull public final FrameLayout resultLayout;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView resultRecycler;
  @NonNull public final FrameLayout emptyLayout;
  @NonNull public final RecyclerView recommendRecycler;

  /**
   * Each lookup searches the whole tree under root, so nested views such as the chip groups are
   * found directly without going through their containers.
   */
  public ActivitySearchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    backButton = root.findViewById(R.id.back_button);
    searchInput = root.findViewById(R.id.search_input);
    clearTextButton = root.findViewById(R.id.clear_text_button);
    searchButton = root.findViewById(R.id.search_button);
    defaultLayout = root.findViewById(R.id.default_layout);
    historyLayout = root.findViewById(R.id.history_layout);
    clearHistoryButton = root.findViewById(R.id.clear_history_button);
    historyChipGroup = root.findViewById(R.id.history_chip_group);
    historyTitle = root.findViewById(R.id.history_title);
    hotChipGroup = root.findViewById(R.id.hot_chip_group);
    hotSearchRecycler = root.findViewById(R.id.hot_search_recycler);
    resultLayout = root.findViewById(R.id.result_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    resultRecycler = root.findViewById(R.id.result_recycler);
    emptyLayout = root.findViewById(R.id.empty_layout);
    recommendRecycler = root.findViewById(R.id.recommend_recycler);
  }
}
