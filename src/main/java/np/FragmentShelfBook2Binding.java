package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_shelf_book2.xml; no view of it is looked up yet. */
public class FragmentShelfBook2Binding extends BaseBinding {
  public FragmentShelfBook2Binding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
