/*
 * Exposes the layout's SmartRefreshLayout and its RecyclerView as final fields, both found once in
 * the constructor, so the owner can reach the refresh control and the list.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of fragment_recommend.xml: the paged list of the recommend page. */
public class FragmentRecommendBinding extends BaseBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvList;

  public FragmentRecommendBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    // R.id.rv_list is also used by other layouts, which works because the lookup searches only
    // this root.
    rvList = root.findViewById(R.id.rv_list);
  }
}
