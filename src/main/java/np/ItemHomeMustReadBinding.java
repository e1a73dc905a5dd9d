/*
 * Holds the views of a home section: a title and two RecyclerViews, rvList and recyclerView, all
 * found by id in the constructor. Nothing is bound here; the caller sets the title and gives each
 * list its own adapter.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of item_home_must_read.xml: a titled section of the home lists with a nested list. */
public class ItemHomeMustReadBinding extends BaseBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final RecyclerView rvList;
  @NonNull public final RecyclerView recyclerView;

  public ItemHomeMustReadBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    rvList = root.findViewById(R.id.rv_list);
    recyclerView = root.findViewById(R.id.recycler_view);
  }
}
