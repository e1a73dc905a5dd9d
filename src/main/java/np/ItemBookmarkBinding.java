/*
 * Writes a BookmarkInfo's title, content and creation time into three TextViews in bind();
 * viewDivider is only looked up, and the constructor calls invalidateAll() after all four views
 * are found.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.BookmarkInfo;

/**
 * Binding of item_bookmark.xml: a bookmark of the reader's catalogue; BookmarkAdapter sets its
 * colours.
 */
public class ItemBookmarkBinding extends ItemBinding<BookmarkInfo> {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvTime;
  @NonNull public final View viewDivider;

  public ItemBookmarkBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    tvTitle = root.findViewById(R.id.tv_title);
    tvContent = root.findViewById(R.id.tv_content);
    tvTime = root.findViewById(R.id.tv_time);
    viewDivider = root.findViewById(R.id.view_divider);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // A null item leaves the three texts as they were, which on a reused row are the previous
    // bookmark's.
    if (item == null) return;
    tvTitle.setText(item.title);
    tvContent.setText(item.content);
    tvTime.setText(item.create_time);
  }
}
