/*
 * Looks up the cover image and the title text of one item under the given root; there is no bind
 * override, so callers fill both views themselves.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of you_xuan_item.xml: a selected short drama, its cover and name. */
public class YouXuanItemBinding extends BaseBinding {
  @NonNull public final ImageView ivYouxuan;
  @NonNull public final TextView youxuanItemTitle;

  public YouXuanItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivYouxuan = root.findViewById(R.id.iv_youxuan);
    youxuanItemTitle = root.findViewById(R.id.youxuan_item_title);
  }
}
