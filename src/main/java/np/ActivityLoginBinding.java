/*
 * Finds the two text views that act as the sign-in and guest buttons once when built; their click
 * handling belongs to the screen.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_login.xml: the sign-in button and the guest entry. */
public class ActivityLoginBinding extends BaseBinding {
  @NonNull public final TextView signInTextView;
  @NonNull public final TextView guestTextView;

  public ActivityLoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // Each id must exist under root; findViewById returns null otherwise.
    signInTextView = root.findViewById(R.id.sign_in_text_view);
    guestTextView = root.findViewById(R.id.guest_text_view);
  }
}
