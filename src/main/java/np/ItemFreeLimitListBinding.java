/*
 * Shows one free book with its cover, title and shelf button. bind() copies the bound NovelInfo's
 * name and thumb into the views and labels the button by whether the book is already on the shelf.
 * It skips every step while no book is bound.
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
 * Binding of item_free_limit_list.xml: a book of the limited-time free screen with its shelf
 * button.
 */
public class ItemFreeLimitListBinding extends ItemBinding<NovelInfo> {
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView readAndAddTo;

  public ItemFreeLimitListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    readAndAddTo = root.findViewById(R.id.read_and_add_to);
    invalidateAll();
  }

  @Override
  protected void bind() {
    if (item == null) return;
    tvTitle.setText(item.name);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
    // Either branch sets a label on every bind, so a recycled row never keeps the previous book's
    // shelf state.
    readAndAddTo.setText(
        item.isBookShelf() ? R.string.already_bookshelf : R.string.add_to_bookshelf);
  }
}
