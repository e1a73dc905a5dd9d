/*
 * Gives the category page a filter container, a refresh layout and the list inside it, all found
 * by id in the constructor. llFilters is typed as LinearLayout, so callers can add filter rows to
 * it directly. Nothing here fills the filters or the list.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of fragment_category.xml: the filter rows over the paged listing. */
public class FragmentCategoryBinding extends BaseBinding {
  @NonNull public final LinearLayout llFilters;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvList;

  public FragmentCategoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    llFilters = root.findViewById(R.id.ll_filters);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rvList = root.findViewById(R.id.rv_list);
  }
}
