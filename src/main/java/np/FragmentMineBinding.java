/*
 * Gives the mine page its name, coin, VIP and sign-in labels and the entry container, each found
 * by id once in the constructor. entryList is a LinearLayout rather than a list widget, so it has
 * no adapter. This class adds no entries and sets no text.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of fragment_mine.xml: the user's name, coins and VIP state, the sign-in entry and the entry list. */
public class FragmentMineBinding extends BaseBinding {
  @NonNull public final TextView userNameTextView;
  @NonNull public final TextView coinsTextView;
  @NonNull public final TextView vipTextView;
  @NonNull public final TextView signInTextView;
  @NonNull public final LinearLayout entryList;

  public FragmentMineBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    userNameTextView = root.findViewById(R.id.user_name_text_view);
    coinsTextView = root.findViewById(R.id.coins_text_view);
    vipTextView = root.findViewById(R.id.vip_text_view);
    signInTextView = root.findViewById(R.id.sign_in_text_view);
    entryList = root.findViewById(R.id.entry_list);
  }
}
