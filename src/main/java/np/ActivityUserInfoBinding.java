/*
 * Gives the user-info screen its avatar and nickname rows and their content views, looked up by id
 * once in the constructor. There is no bind step, so callers load the avatar and set the nickname
 * themselves.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_user_info.xml: the avatar and nickname rows. */
public class ActivityUserInfoBinding extends BaseBinding {
  /**
   * Typed as plain View, so any view type the XML uses for the row fits without changing this
   * field.
   */
  @NonNull public final View avatarLayout;
  @NonNull public final ImageView avatarImageView;
  @NonNull public final View nicknameLayout;
  @NonNull public final TextView nicknameTextView;

  public ActivityUserInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    avatarLayout = root.findViewById(R.id.avatar_layout);
    avatarImageView = root.findViewById(R.id.avatar_image_view);
    nicknameLayout = root.findViewById(R.id.nickname_layout);
    nicknameTextView = root.findViewById(R.id.nickname_text_view);
  }
}
