/*
 * Writes a NovelInfo's name, author and cover in bind(), reading the item ItemBinding keeps; the
 * constructor finds the three views and then calls invalidateAll().
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;

/**
 * Binding of item_bookshelf_linear2.xml: a book of the shelf; BookShelfAdapter finds ll_data,
 * ll_find_more and img_sel itself.
 */
public class ItemBookshelfLinear2Binding extends ItemBinding<NovelInfo> {
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvAuthor;

  public ItemBookshelfLinear2Binding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    tvAuthor = root.findViewById(R.id.tv_author);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    tvTitle.setText(item.name);
    tvAuthor.setText(item.author);
    // Glide.with(ivCover) ties the load to the lifecycle of the view's host, and into() on a
    // reused view replaces its earlier load; the placeholder shows until the cover arrives.
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
