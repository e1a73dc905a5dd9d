package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_book_auto_pay.xml; no view of it is looked up yet. */
public class FragmentBookAutoPayBinding extends BaseBinding {
  public FragmentBookAutoPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
