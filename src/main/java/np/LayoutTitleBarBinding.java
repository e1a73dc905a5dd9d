/*
 * Wraps an already inflated title bar view: the constructor looks up the back button and the title
 * text under the given root, and getRoot returns that same root.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.prirovio.playlet.R;

/** Views of layout_title_bar.xml, the title bar that screen layouts include as title_bar. */
public class LayoutTitleBarBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final ImageView backButton;
  @NonNull public final TextView titleText;

  /**
   * No inflate method exists, so callers pass a view they already have.
   */
  public LayoutTitleBarBinding(@NonNull View root) {
    this.root = root;
    backButton = root.findViewById(R.id.back_button);
    titleText = root.findViewById(R.id.title_text);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
