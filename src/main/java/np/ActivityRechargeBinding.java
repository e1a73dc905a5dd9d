/*
 * Finds the recharge screen's views once at construction: the balance text, two package lists, two
 * payment rows each with a check image, the amount text and the pay button. The binding holds no
 * choice; the screen sets which check image shows and updates paymentAmount when a package is
 * picked.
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

/** Binding of activity_recharge.xml: the coin balance, the coin packages and the payment choice. */
public class ActivityRechargeBinding extends BaseBinding {
  @NonNull public final TextView coinBalance;
  /**
   * Two separate RecyclerViews, each needing its own adapter and layout manager from the screen.
   */
  @NonNull public final RecyclerView firstRechargeList;
  @NonNull public final RecyclerView rechargeList;
  @NonNull public final LinearLayout googlePayLayout;
  @NonNull public final ImageView googlePayCheck;
  @NonNull public final LinearLayout paypalLayout;
  @NonNull public final ImageView paypalCheck;
  @NonNull public final TextView paymentAmount;
  /**
   * Only a TextView; tapping it does nothing until the screen sets a listener.
   */
  @NonNull public final TextView pay;

  public ActivityRechargeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    coinBalance = root.findViewById(R.id.coin_balance);
    firstRechargeList = root.findViewById(R.id.first_recharge_list);
    rechargeList = root.findViewById(R.id.recharge_list);
    googlePayLayout = root.findViewById(R.id.google_pay_layout);
    googlePayCheck = root.findViewById(R.id.google_pay_check);
    paypalLayout = root.findViewById(R.id.paypal_layout);
    paypalCheck = root.findViewById(R.id.paypal_check);
    paymentAmount = root.findViewById(R.id.payment_amount);
    pay = root.findViewById(R.id.pay);
  }
}
