/*
 * Holds a reader menu entry's frame and title text, both found by id in the constructor. Nothing
 * is bound here, so the caller sets the title and handles taps.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of item_read_menu.xml. */
public class ItemReadMenuBinding extends BaseBinding {
  @NonNull public final FrameLayout menuItem;
  @NonNull public final TextView menuTitle;

  public ItemReadMenuBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    menuItem = root.findViewById(R.id.menu_item);
    menuTitle = root.findViewById(R.id.menu_title);
  }
}
