/*
 * Gives the video player screen its fragment container, progress indicator and back icon, each
 * found by id in the constructor. The player fragment is placed into fragmentContainerView by the
 * caller, and nothing here shows or hides loadingView.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/**
 * Binding of activity_video_player.xml: the container of the player fragment, with loading and
 * back.
 */
public class ActivityVideoPlayerBinding extends BaseBinding {
  @NonNull public final FrameLayout fragmentContainerView;
  @NonNull public final ProgressBar loadingView;
  @NonNull public final ImageView backButton;

  public ActivityVideoPlayerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    fragmentContainerView = root.findViewById(R.id.fragment_container_view);
    loadingView = root.findViewById(R.id.loading_view);
    backButton = root.findViewById(R.id.back_button);
  }
}
