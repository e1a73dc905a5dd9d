/*
 * Holds the views of the episode pay sheet: inflate builds the layout and hands the result to the
 * constructor, which finds the texts, the coin pay button, the membership area, the previous
 * button and the two auto-pay toggles under it.
 */
package np;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prirovio.playlet.R;

/** Views of video_pay.xml, the pay sheet of a locked episode. */
public class VideoPayBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final TextView titleText;
  @NonNull public final TextView balanceText;
  @NonNull public final TextView priceText;
  /**
   * These buttons and toggles are typed as plain View, so callers can set click listeners and
   * visibility but nothing widget-specific.
   */
  @NonNull public final View coinPayButton;
  @NonNull public final View vipLayout;
  @NonNull public final TextView vipText;
  @NonNull public final View prevButton;
  @NonNull public final View autoPayOn;
  @NonNull public final View autoPayOff;

  public VideoPayBinding(@NonNull View root) {
    this.root = root;
    titleText = root.findViewById(R.id.titleText);
    balanceText = root.findViewById(R.id.balanceText);
    priceText = root.findViewById(R.id.priceText);
    coinPayButton = root.findViewById(R.id.coinPayButton);
    vipLayout = root.findViewById(R.id.vipLayout);
    vipText = root.findViewById(R.id.vipText);
    prevButton = root.findViewById(R.id.prevButton);
    autoPayOn = root.findViewById(R.id.autoPayOn);
    autoPayOff = root.findViewById(R.id.autoPayOff);
  }

  @NonNull
  public static VideoPayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    // With attachToParent true and a container given, LayoutInflater returns the container, so
    // root and every lookup cover the container's whole tree.
    return new VideoPayBinding(inflater.inflate(R.layout.video_pay, container, attachToParent));
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
