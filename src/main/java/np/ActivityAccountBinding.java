/*
 * Looks up the four account text views once, in the constructor, and keeps them as final fields;
 * the binding writes no values, so the screen fills each text itself.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_account.xml: the account's id, name, coins and VIP state. */
public class ActivityAccountBinding extends BaseBinding {
  @NonNull public final TextView accountIdTextView;
  @NonNull public final TextView userNameTextView;
  @NonNull public final TextView coinsTextView;
  @NonNull public final TextView vipTextView;

  public ActivityAccountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    accountIdTextView = root.findViewById(R.id.account_id_text_view);
    userNameTextView = root.findViewById(R.id.user_name_text_view);
    coinsTextView = root.findViewById(R.id.coins_text_view);
    vipTextView = root.findViewById(R.id.vip_text_view);
  }
}
