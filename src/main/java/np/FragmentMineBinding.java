package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_mine.xml; no view of it is looked up yet. */
public class FragmentMineBinding extends BaseBinding {
  public FragmentMineBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
