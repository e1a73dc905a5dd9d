/*
 * Shows one NovelInfo as title, description and cover, and opens it on tap; bind() reads the item
 * that ItemBinding stores, and the constructor calls invalidateAll() only after all three views
 * are found.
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

/** Binding of item_author_book_list.xml: a book of the author's page. */
public class ItemAuthorBookListBinding extends ItemBinding<NovelInfo> {
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;

  public ItemAuthorBookListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // With no item, bind() returns before touching anything, so the views keep what they showed
    // before.
    if (item == null) return;
    tvTitle.setText(item.name);
    tvDesc.setText(item.desc);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
    // The lambda reads the item field when the row is tapped, not when it is bound, so it opens
    // whatever book the binding holds at that moment.
    getRoot().setOnClickListener(v -> item.goReadActivity(v, false));
  }
}
