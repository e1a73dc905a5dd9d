package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_video_fre_div.xml; no view of it is looked up yet. */
public class FragmentVideoFreDivBinding extends BaseBinding {
  public FragmentVideoFreDivBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
