/*
 * Holds the banner widget of the home list, found by id once in the constructor. This binding
 * binds no data itself, so the caller attaches the banner's adapter and data.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/** Binding of item_home_banner.xml: the banner row of the home list. */
public class ItemHomeBannerBinding extends BaseBinding {
  @NonNull public final Banner<Object, BannerAdapter<Object, ?>> banner;

  public ItemHomeBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    banner = root.findViewById(R.id.banner);
  }
}
