/*
 * A welfare task row whose button text and enabled state follow task_status: bind writes the
 * reward coins with a plus sign and picks the button label, leaving tvTitle, layoutProgress and
 * progressBar to other code.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.WelfareInfo;

/**
 * Binding of item_welfare.xml: a welfare task with its reward; WelfareAdapter sets title and
 * progress.
 */
public class ItemWelfareBinding extends ItemBinding<WelfareInfo> {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvCoins;
  @NonNull public final LinearLayout layoutProgress;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView tvGo;

  public ItemWelfareBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvCoins = root.findViewById(R.id.tv_coins);
    layoutProgress = root.findViewById(R.id.layout_progress);
    progressBar = root.findViewById(R.id.progress_bar);
    tvGo = root.findViewById(R.id.tv_go);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    tvCoins.setText("+" + item.coins);
    // task_status: 0 to do, 1 reward ready, 2 reward collected.
    tvGo.setText(item.task_status == 1 ? R.string.task_collect : item.task_status == 2 ? R.string.task_collected : R.string.task_go);
    // Only a collected reward (status 2) disables the button; 0, 1 and unknown values leave it
    // enabled. No click listener is set here.
    tvGo.setEnabled(item.task_status != 2);
  }
}
