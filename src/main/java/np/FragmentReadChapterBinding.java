package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_read_chapter.xml; no view of it is looked up yet. */
public class FragmentReadChapterBinding extends BaseBinding {
  public FragmentReadChapterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
