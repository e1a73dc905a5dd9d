/*
 * Gives the book auto-purchase page its list and empty frame, both found by id once in the
 * constructor. It has no refresh container and no bind step, so showing one or the other is the
 * caller's choice.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of fragment_book_auto_pay.xml: the books bought automatically, each with its switch. */
public class FragmentBookAutoPayBinding extends BaseBinding {
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final FrameLayout emptyView;

  public FragmentBookAutoPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    recyclerView = root.findViewById(R.id.recycler_view);
    emptyView = root.findViewById(R.id.empty_view);
  }
}
