/*
 * Binds a VideoInfo into a row of the auto-pay list: bind sets the title and loads the cover
 * through Glide with a loading placeholder. playButton and autopaySwitch are only exposed as
 * fields, and nothing here sets their state or listeners, so the code holding the binding must do
 * that.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoInfo;

/**
 * Binding of item_video_autopay_list.xml: a video whose episodes are bought automatically, with its
 * switch.
 */
public class ItemVideoAutopayListBinding extends ItemBinding<VideoInfo> {
  @NonNull public final LinearLayout playButton;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  /**
   * Its checked state is not derived from item in this class.
   */
  @NonNull public final SwitchCompat autopaySwitch;

  public ItemVideoAutopayListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    playButton = root.findViewById(R.id.play_button);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    autopaySwitch = root.findViewById(R.id.autopay_switch);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    tvTitle.setText(item.name);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
