/*
 * Shows one coin-spending record for an episode: bind joins the drama title and the chapter title
 * with a single space, copies the time as given and writes the coins with a leading minus sign.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoConsumeRecordInfo;

/** Binding of item_video_consume_record.xml: coins spent on a drama episode. */
public class ItemVideoConsumeRecordBinding extends ItemBinding<VideoConsumeRecordInfo> {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvCoins;

  public ItemVideoConsumeRecordBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvTime = root.findViewById(R.id.tv_time);
    tvCoins = root.findViewById(R.id.tv_coins);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    // For example, title Drama and chapter_title Ep 3 give the text Drama Ep 3.
    tvTitle.setText(item.title + " " + item.chapter_title);
    tvTime.setText(item.create_time);
    // String concatenation adds the sign, so 30 coins shows as -30.
    tvCoins.setText("-" + item.coins);
  }
}
