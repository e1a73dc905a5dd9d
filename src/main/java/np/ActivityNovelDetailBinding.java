package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_novel_detail.xml; no view of it is looked up yet. */
public class ActivityNovelDetailBinding extends BaseBinding {
  public ActivityNovelDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
