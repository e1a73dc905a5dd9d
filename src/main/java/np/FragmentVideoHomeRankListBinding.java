package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_video_home_rank_list.xml; no view of it is looked up yet. */
public class FragmentVideoHomeRankListBinding extends BaseBinding {
  public FragmentVideoHomeRankListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
