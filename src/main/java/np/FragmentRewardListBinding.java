package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of fragment_reward_list.xml; no view of it is looked up yet. */
public class FragmentRewardListBinding extends BaseBinding {
  public FragmentRewardListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
  }
}
