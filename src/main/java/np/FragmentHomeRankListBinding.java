/*
 * Gives one rank page its single list, found by id in the constructor. There is no refresh
 * container, and the list's adapter and layout manager are left to the caller.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of fragment_home_rank_list.xml: one page of the home rank strip. */
public class FragmentHomeRankListBinding extends BaseBinding {
  @NonNull public final RecyclerView rvList;

  public FragmentHomeRankListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    rvList = root.findViewById(R.id.rv_list);
  }
}
