/*
 * Holds the one RecyclerView of the layout as a final field, found once in the constructor after
 * BaseBinding has taken the root, so the owner can set its adapter.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of fragment_rank_list.xml: one sort tab of the rank screen. */
public class FragmentRankListBinding extends BaseBinding {
  @NonNull public final RecyclerView rvList;

  public FragmentRankListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    rvList = root.findViewById(R.id.rv_list);
  }
}
