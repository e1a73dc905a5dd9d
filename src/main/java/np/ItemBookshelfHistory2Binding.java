/*
 * Looks up the card, cover, badge and title views of one history row, then calls invalidateAll().
 * Unlike the other item bindings it does not override bind(), so this class writes none of the
 * stored NovelInfo into the views.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;

/** Binding of item_bookshelf_history2.xml: a recently read book; NovelHistoryAdapter fills it. */
public class ItemBookshelfHistory2Binding extends ItemBinding<NovelInfo> {
  @NonNull public final FrameLayout cardView;
  @NonNull public final ImageView coverImage;
  /**
   * badge is kept as a plain View, so any kind of view with that id fits.
   */
  @NonNull public final View badge;
  @NonNull public final TextView titleText;

  public ItemBookshelfHistory2Binding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    cardView = root.findViewById(R.id.card_view);
    coverImage = root.findViewById(R.id.cover_image);
    badge = root.findViewById(R.id.badge);
    titleText = root.findViewById(R.id.title_text);
    invalidateAll();
  }
}
