package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_book_city.xml; no view of it is looked up yet. */
public class FragmentBookCityBinding extends BaseBinding {
  public FragmentBookCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
