package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_home_rank_list.xml; no view of it is looked up yet. */
public class FragmentHomeRankListBinding extends BaseBinding {
  public FragmentHomeRankListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
