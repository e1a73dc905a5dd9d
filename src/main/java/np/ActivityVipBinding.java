/*
 * Gives the VIP screen its views, fetched by id once in the constructor. They cover the member's
 * avatar, name, badge and two expiry labels, a record link, two package lists, two payment rows
 * each with its check image, a rights list, and the amount and pay labels. The binding has no bind
 * step or selection state. The caller decides which check image shows and what paymentAmount
 * reads.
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

/** Binding of activity_vip.xml: the member's state, the VIP packages, the payment choice and the rights. */
public class ActivityVipBinding extends BaseBinding {
  @NonNull public final ImageView userImage;
  @NonNull public final TextView userName;
  @NonNull public final ImageView vipBadge;
  @NonNull public final TextView vipTime;
  /**
   * Separate from vipTime, so the two membership levels can show different expiry text.
   */
  @NonNull public final TextView svipTime;
  @NonNull public final TextView vipRecord;
  @NonNull public final RecyclerView userGoodsList;
  @NonNull public final RecyclerView goodsList;
  /**
   * Each payment row pairs with the check image looked up after it; nothing here keeps the two
   * checks exclusive.
   */
  @NonNull public final LinearLayout googlePay;
  @NonNull public final ImageView googlePayCheck;
  @NonNull public final LinearLayout paypal;
  @NonNull public final ImageView paypalCheck;
  @NonNull public final RecyclerView rightsList;
  @NonNull public final TextView paymentAmount;
  @NonNull public final TextView pay;

  public ActivityVipBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    userImage = root.findViewById(R.id.user_image);
    userName = root.findViewById(R.id.user_name);
    vipBadge = root.findViewById(R.id.vip_badge);
    vipTime = root.findViewById(R.id.vip_time);
    svipTime = root.findViewById(R.id.svip_time);
    vipRecord = root.findViewById(R.id.vip_record);
    userGoodsList = root.findViewById(R.id.user_goods_list);
    goodsList = root.findViewById(R.id.goods_list);
    googlePay = root.findViewById(R.id.google_pay);
    googlePayCheck = root.findViewById(R.id.google_pay_check);
    paypal = root.findViewById(R.id.paypal);
    paypalCheck = root.findViewById(R.id.paypal_check);
    rightsList = root.findViewById(R.id.rights_list);
    paymentAmount = root.findViewById(R.id.payment_amount);
    pay = root.findViewById(R.id.pay);
  }
}
