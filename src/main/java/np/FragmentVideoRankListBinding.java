/*
 * Holds just rvRank, looked up in the constructor; it shares the rv_rank id with the home rank
 * strip's layout, which works because each lookup searches only its own root.
 */
package np;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of fragment_video_rank_list.xml: one ranking page of VideoRankActivity. */
public class FragmentVideoRankListBinding extends BaseBinding {
  @NonNull public final RecyclerView rvRank;

  public FragmentVideoRankListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    rvRank = root.findViewById(R.id.rv_rank);
  }
}
