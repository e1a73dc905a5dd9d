package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_frequency_division.xml; no view of it is looked up yet. */
public class FragmentFrequencyDivisionBinding extends BaseBinding {
  public FragmentFrequencyDivisionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
