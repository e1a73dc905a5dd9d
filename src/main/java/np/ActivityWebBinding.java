package np;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_web.xml: the title of the included title bar and the page's WebView. */
public class ActivityWebBinding extends BaseBinding {
  @NonNull public final TextView itemTopTitle;
  @NonNull public final WebView webView;

  public ActivityWebBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    itemTopTitle = root.findViewById(R.id.itemTopTitle);
    webView = root.findViewById(R.id.webView);
  }
}
