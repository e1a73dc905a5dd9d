/*
 * Holds the views of the horizontal strip of free books: a title, a more link and a RecyclerView
 * for the books. All three are found by id in the constructor. Nothing is bound here, so the
 * caller sets the list's adapter and handles clicks.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of item_free_limit_heng.xml: the home strip of limited-time free books. */
public class ItemFreeLimitHengBinding extends BaseBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvMore;
  @NonNull public final RecyclerView rvList;

  public ItemFreeLimitHengBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvMore = root.findViewById(R.id.tv_more);
    rvList = root.findViewById(R.id.rv_list);
  }
}
