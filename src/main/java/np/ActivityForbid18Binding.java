/*
 * Keeps the back button and the container frame, both found once when the binding is built.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_forbid18.xml: a back button over the container of the list fragment. */
public class ActivityForbid18Binding extends BaseBinding {
  @NonNull public final ImageView back;
  @NonNull public final FrameLayout flContains;

  public ActivityForbid18Binding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    back = root.findViewById(R.id.back);
    // Final, so the container cannot be swapped after construction; renaming ids in the layout
    // means changing these lookups too.
    flContains = root.findViewById(R.id.fl_contains);
  }
}
