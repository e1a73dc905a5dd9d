package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_help_and_feedback.xml; no view of it is looked up yet. */
public class ActivityHelpAndFeedbackBinding extends BaseBinding {
  public ActivityHelpAndFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
