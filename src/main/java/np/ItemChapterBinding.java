/*
 * Writes only the BookChapter's title in bind(). The layout, the download-state text, the chapter
 * icon and the lock image are looked up but left untouched, and the constructor calls
 * invalidateAll() once all five are found.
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
import com.prirovio.playlet.db.entity.BookChapter;

/** Binding of item_chapter.xml: a chapter of the catalogue; BookChapterAdapter sets its state. */
public class ItemChapterBinding extends ItemBinding<BookChapter> {
  @NonNull public final LinearLayout chapterItemLayout;
  @NonNull public final TextView tvChapterTitle;
  @NonNull public final TextView tvDownloadState;
  @NonNull public final ImageView ivChapterIcon;
  /**
   * lockHintView is typed as an ImageView, so the view with id lock_hint_view must be one, or the
   * constructor throws ClassCastException.
   */
  @NonNull public final ImageView lockHintView;

  public ItemChapterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    chapterItemLayout = root.findViewById(R.id.chapter_item_layout);
    tvChapterTitle = root.findViewById(R.id.tv_chapter_title);
    tvDownloadState = root.findViewById(R.id.tv_download_state);
    ivChapterIcon = root.findViewById(R.id.iv_chapter_icon);
    lockHintView = root.findViewById(R.id.lock_hint_view);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // With no chapter, bind() does not clear the title, which keeps its previous text.
    if (item == null) return;
    tvChapterTitle.setText(item.title);
  }
}
