/*
 * Holds the views of a watch-history shelf cell, each looked up under the root; there is no bind
 * override, so nothing is written from item, and every text, the cover and any click are set by
 * whoever holds this binding.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.VideoInfo;

/**
 * Binding of item_videoshelf_history.xml: a recently watched video; VideoHistoryAdapter fills it.
 */
public class ItemVideoshelfHistoryBinding extends ItemBinding<VideoInfo> {
  @NonNull public final LinearLayout itemLayout;
  @NonNull public final ImageView cover;
  @NonNull public final LinearLayout infoView;
  /**
   * chapterText and title stay as the layout left them until the adapter fills them.
   */
  @NonNull public final TextView chapterText;
  @NonNull public final TextView title;

  public ItemVideoshelfHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    itemLayout = root.findViewById(R.id.item_layout);
    cover = root.findViewById(R.id.cover);
    infoView = root.findViewById(R.id.info_view);
    chapterText = root.findViewById(R.id.chapter_text);
    title = root.findViewById(R.id.title);
    invalidateAll();
  }
}
