package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_jingxuan.xml; FeaturedVideoAdapter inflates the layout and finds its views
 * itself.
 */
public class ItemJingxuanBinding extends BaseBinding {
  public ItemJingxuanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
