/*
 * Finds the catalogue screen's root, its two label texts and its two lists in the constructor and
 * keeps them as final fields; callers fill the chapter and bookmark lists through rvChapters and
 * rvBookmarks.
 */
package np;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of fragment_read_chapter.xml. */
public class FragmentReadChapterBinding extends BaseBinding {
  @NonNull public final LinearLayout chapterRoot;
  @NonNull public final TextView tvCatalogue;
  @NonNull public final TextView tvBookmarks;
  @NonNull public final RecyclerView rvChapters;
  @NonNull public final RecyclerView rvBookmarks;

  public FragmentReadChapterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // Each id must exist under root, because findViewById returns null for an id it cannot find,
    // and that would leave a @NonNull field null.
    chapterRoot = root.findViewById(R.id.chapter_root);
    tvCatalogue = root.findViewById(R.id.tv_catalogue);
    tvBookmarks = root.findViewById(R.id.tv_bookmarks);
    rvChapters = root.findViewById(R.id.rv_chapters);
    rvBookmarks = root.findViewById(R.id.rv_bookmarks);
  }
}
