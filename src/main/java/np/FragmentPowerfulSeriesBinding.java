package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_powerful_series.xml; no view of it is looked up yet. */
public class FragmentPowerfulSeriesBinding extends BaseBinding {
  public FragmentPowerfulSeriesBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
