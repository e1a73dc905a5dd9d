package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_user_info.xml; no view of it is looked up yet. */
public class ActivityUserInfoBinding extends BaseBinding {
  public ActivityUserInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
