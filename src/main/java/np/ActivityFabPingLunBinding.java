/*
 * Finds the rating screen's back and header images, the title, the app's StarRatingView, a
 * description text and the submit text once at construction. What the stars mean and what
 * submitting sends are decided by the screen, not here.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.ui.comment.StarRatingView;

/** Binding of activity_fab_ping_lun.xml: rating a title with stars. */
public class ActivityFabPingLunBinding extends BaseBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView imgPingFen;
  @NonNull public final TextView tvTitle;
  @NonNull public final StarRatingView ratingBar;
  @NonNull public final TextView tvStarDesc;
  @NonNull public final TextView tvSubmit;

  public ActivityFabPingLunBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivBack = root.findViewById(R.id.iv_back);
    imgPingFen = root.findViewById(R.id.img_ping_fen);
    tvTitle = root.findViewById(R.id.tv_title);
    // The view under rating_bar must be a StarRatingView; the generic findViewById casts on
    // assignment, so any other type throws ClassCastException here.
    ratingBar = root.findViewById(R.id.rating_bar);
    tvStarDesc = root.findViewById(R.id.tv_star_desc);
    tvSubmit = root.findViewById(R.id.tv_submit);
  }
}
