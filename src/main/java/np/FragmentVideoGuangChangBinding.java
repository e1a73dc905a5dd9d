package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_video_guang_chang.xml; no view of it is looked up yet. */
public class FragmentVideoGuangChangBinding extends BaseBinding {
  public FragmentVideoGuangChangBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
