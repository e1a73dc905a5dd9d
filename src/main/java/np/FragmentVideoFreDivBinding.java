/*
 * Exposes the refresh wrapper, five filter lists and the result list of the layout as final
 * fields, each found once in the constructor. The binding only looks views up; adapters, listeners
 * and refresh handling all come from its owner.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of fragment_video_fre_div.xml: the drama filters and the filtered list. */
public class FragmentVideoFreDivBinding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvCategory;
  @NonNull public final RecyclerView rvFinishType;
  @NonNull public final RecyclerView rvPayType;
  @NonNull public final RecyclerView rvWordType;
  @NonNull public final RecyclerView rvSortType;
  /**
   * rvList is looked up last, but order does not matter here, since each findViewById call stands
   * apart from the others.
   */
  @NonNull public final RecyclerView rvList;

  public FragmentVideoFreDivBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rvCategory = root.findViewById(R.id.rv_category);
    rvFinishType = root.findViewById(R.id.rv_finish_type);
    rvPayType = root.findViewById(R.id.rv_pay_type);
    rvWordType = root.findViewById(R.id.rv_word_type);
    rvSortType = root.findViewById(R.id.rv_sort_type);
    rvList = root.findViewById(R.id.rv_list);
  }
}
