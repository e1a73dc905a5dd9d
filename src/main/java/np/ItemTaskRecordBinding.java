/*
 * Shows one coin-earning record: bind copies the record's title and creation time as given and
 * writes the coin count with a leading plus sign.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.TaskRecordInfo;

/** Binding of item_task_record.xml: coins earned by sign-in or a task. */
public class ItemTaskRecordBinding extends ItemBinding<TaskRecordInfo> {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvCoins;

  public ItemTaskRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvTime = root.findViewById(R.id.tv_time);
    tvCoins = root.findViewById(R.id.tv_coins);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // Without an item, the three texts keep whatever they showed before.
    if (item == null) return;
    tvTitle.setText(item.title);
    tvTime.setText(item.create_time);
    // String concatenation adds the sign, so 20 coins shows as +20.
    tvCoins.setText("+" + item.coins);
  }
}
