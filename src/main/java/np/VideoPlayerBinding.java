/*
 * Holds four views of the player layout, found under the root that inflate or a caller supplies:
 * the nav layout, and a group holding an icon and a text. getRoot returns that root.
 */
package np;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.prirovio.playlet.R;

/** Views of video_player.xml, the episode pager of VideoPlayerFragment with its overlay. */
public class VideoPlayerBinding implements ViewBinding {
  @NonNull private final View root;
  @NonNull public final ConstraintLayout playerNavLayout;
  @NonNull public final ConstraintLayout layoutZhuiju;
  @NonNull public final ImageView ivZhuiju;
  @NonNull public final TextView tvZhuiju;

  public VideoPlayerBinding(@NonNull View root) {
    this.root = root;
    playerNavLayout = root.findViewById(R.id.playerNavLayout);
    layoutZhuiju = root.findViewById(R.id.layout_zhuiju);
    ivZhuiju = root.findViewById(R.id.ivZhuiju);
    tvZhuiju = root.findViewById(R.id.tvZhuiju);
  }

  @NonNull
  public static VideoPlayerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    // When attachToParent is true and a container is given, LayoutInflater returns the container,
    // so that becomes the root and the lookups search the container's whole tree.
    return new VideoPlayerBinding(inflater.inflate(R.layout.video_player, container, attachToParent));
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
