package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_shelf_video.xml; no view of it is looked up yet. */
public class FragmentShelfVideoBinding extends BaseBinding {
  public FragmentShelfVideoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
