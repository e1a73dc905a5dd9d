/*
 * Keeps the two tab labels and the ViewPager2 as final fields found in the constructor; linking a
 * tap on a label to a page of vpShelf is left to the binding's owner.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.prirovio.playlet.R;

/** Binding of fragment_shou_cang.xml: the shelf tab. */
public class FragmentShouCangBinding extends BaseBinding {
  @NonNull public final TextView tvTabVideo;
  @NonNull public final TextView tvTabBook;
  @NonNull public final ViewPager2 vpShelf;

  public FragmentShouCangBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTabVideo = root.findViewById(R.id.tv_tab_video);
    tvTabBook = root.findViewById(R.id.tv_tab_book);
    vpShelf = root.findViewById(R.id.vp_shelf);
  }
}
