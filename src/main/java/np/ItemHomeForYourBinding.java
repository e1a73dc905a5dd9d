package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of item_home_for_your.xml: the static title row of the home lists. */
public class ItemHomeForYourBinding extends BaseBinding {
  public ItemHomeForYourBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
