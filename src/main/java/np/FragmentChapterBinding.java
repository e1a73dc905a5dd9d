package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_chapter.xml; no view of it is looked up yet. */
public class FragmentChapterBinding extends BaseBinding {
  public FragmentChapterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
