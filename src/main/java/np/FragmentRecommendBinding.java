package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_recommend.xml; no view of it is looked up yet. */
public class FragmentRecommendBinding extends BaseBinding {
  public FragmentRecommendBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
