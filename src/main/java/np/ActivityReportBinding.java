/*
 * Gives the report screen direct references to its back icon, three reason lists and submit label,
 * each looked up once by id from the root view in the constructor. It has no bind step, so it
 * never fills views itself; callers attach adapters and listeners to the fields.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of activity_report.xml: three groups of report reasons and the submit button. */
public class ActivityReportBinding extends BaseBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final RecyclerView rvTypeOne;
  @NonNull public final RecyclerView rvTypeTwo;
  @NonNull public final RecyclerView rvTypeThree;
  @NonNull public final TextView btnSubmit;

  public ActivityReportBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivBack = root.findViewById(R.id.iv_back);
    rvTypeOne = root.findViewById(R.id.rv_type_one);
    rvTypeTwo = root.findViewById(R.id.rv_type_two);
    rvTypeThree = root.findViewById(R.id.rv_type_three);
    btnSubmit = root.findViewById(R.id.btn_submit);
  }
}
