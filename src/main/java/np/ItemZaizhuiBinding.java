package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_zaizhui.xml; FollowingVideoAdapter inflates the layout and finds its views
 * itself.
 */
public class ItemZaizhuiBinding extends BaseBinding {
  public ItemZaizhuiBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
