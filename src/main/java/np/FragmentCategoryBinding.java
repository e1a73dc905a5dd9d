package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_category.xml; no view of it is looked up yet. */
public class FragmentCategoryBinding extends BaseBinding {
  public FragmentCategoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
