/*
 * Finds the views of the limited-time screen once at construction: the back and language controls,
 * a countdown row split into day, hour, minute and second texts, an end layout, an activity-time
 * text and the list. The binding sets no values; the screen decides when the countdown row or
 * endLayout shows and writes each time part.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of activity_free_limit.xml: the limited-time free books with their countdown. */
public class ActivityFreeLimitBinding extends BaseBinding {
  @NonNull public final ImageView back;
  @NonNull public final TextView tvLang;
  @NonNull public final LinearLayout countdownLayout;
  /**
   * Each unit has its own text, so splitting a remaining time into days, hours, minutes and
   * seconds is left to the screen.
   */
  @NonNull public final TextView tvDay;
  @NonNull public final TextView tvHour;
  @NonNull public final TextView tvMinute;
  @NonNull public final TextView tvSecond;
  @NonNull public final FrameLayout endLayout;
  @NonNull public final TextView tvActivityTime;
  @NonNull public final RecyclerView rvList;

  public ActivityFreeLimitBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    back = root.findViewById(R.id.back);
    tvLang = root.findViewById(R.id.tv_lang);
    countdownLayout = root.findViewById(R.id.countdown_layout);
    tvDay = root.findViewById(R.id.tv_day);
    tvHour = root.findViewById(R.id.tv_hour);
    tvMinute = root.findViewById(R.id.tv_minute);
    tvSecond = root.findViewById(R.id.tv_second);
    endLayout = root.findViewById(R.id.end_layout);
    tvActivityTime = root.findViewById(R.id.tv_activity_time);
    rvList = root.findViewById(R.id.rv_list);
  }
}
