package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_jing_xuan.xml; no view of it is looked up yet. */
public class ActivityJingXuanBinding extends BaseBinding {
  public ActivityJingXuanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
