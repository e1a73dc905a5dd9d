/*
 * Keeps the section title, its "more" row and the inner RecyclerView as final fields found in the
 * constructor. It extends BaseBinding directly, so it holds no item, and the caller fills the
 * title and the list.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of item_category_type.xml: a category section of the home list with a "more" link. */
public class ItemCategoryTypeBinding extends BaseBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final LinearLayout llMore;
  @NonNull public final RecyclerView recyclerView;

  public ItemCategoryTypeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    llMore = root.findViewById(R.id.ll_more);
    recyclerView = root.findViewById(R.id.recycler_view);
  }
}
