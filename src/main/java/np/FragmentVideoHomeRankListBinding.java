/*
 * Keeps the layout's single RecyclerView, found under the root in the constructor, as the final
 * field rvRank; its adapter and layout manager are set by the binding's owner.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of fragment_video_home_rank_list.xml: the home tab's rank strip. */
public class FragmentVideoHomeRankListBinding extends BaseBinding {
  @NonNull public final RecyclerView rvRank;

  public FragmentVideoHomeRankListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    rvRank = root.findViewById(R.id.rv_rank);
  }
}
