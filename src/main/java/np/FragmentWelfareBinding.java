/*
 * Finds the coin text, the rule icon, the sign-in row with its day text and WelfareSignView, a
 * check text, and the newbie and daily task lists once in the constructor, and keeps each as a
 * final field. Nothing is bound here; the owner writes the values and sets the lists' adapters.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.prirovio.playlet.util.view.WelfareSignView;

/** Binding of fragment_welfare.xml: coins, daily sign-in and the newbie and daily tasks. */
public class FragmentWelfareBinding extends BaseBinding {
  @NonNull public final TextView coinsText;
  @NonNull public final ImageView imgRule;
  @NonNull public final LinearLayout llSign;
  @NonNull public final TextView tvDay;
  /**
   * signView is assigned to the app's own WelfareSignView type, so the view with id sign_view must
   * be that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull public final WelfareSignView signView;
  @NonNull public final TextView tvCheckIt;
  @NonNull public final LinearLayout newbieTaskLayout;
  @NonNull public final RecyclerView newbieTaskList;
  @NonNull public final RecyclerView dayTaskList;

  public FragmentWelfareBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    coinsText = root.findViewById(R.id.coins_text);
    imgRule = root.findViewById(R.id.img_rule);
    llSign = root.findViewById(R.id.ll_sign);
    tvDay = root.findViewById(R.id.tv_day);
    signView = root.findViewById(R.id.sign_view);
    tvCheckIt = root.findViewById(R.id.tv_check_it);
    newbieTaskLayout = root.findViewById(R.id.newbie_task_layout);
    newbieTaskList = root.findViewById(R.id.newbie_task_list);
    dayTaskList = root.findViewById(R.id.day_task_list);
  }
}
