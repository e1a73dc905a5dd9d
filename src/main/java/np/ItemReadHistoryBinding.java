/*
 * Shows one book of the reading history. bind() puts the bound NovelInfo's name and author into
 * the text views and loads its cover with Glide, and does nothing while no book is bound. The
 * selection image, data layout and VIP tag are found here but not set by bind(), and no click
 * listener is installed.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;

/**
 * Binding of item_read_history.xml: a book of the reading history; ReadHistoryAdapter sets its
 * marks.
 */
public class ItemReadHistoryBinding extends ItemBinding<NovelInfo> {
  @NonNull public final ImageView imgSel;
  @NonNull public final LinearLayout llData;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView vipTag;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvAuthor;

  public ItemReadHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    imgSel = root.findViewById(R.id.img_sel);
    llData = root.findViewById(R.id.ll_data);
    ivCover = root.findViewById(R.id.iv_cover);
    vipTag = root.findViewById(R.id.vip_tag);
    tvTitle = root.findViewById(R.id.tv_title);
    tvAuthor = root.findViewById(R.id.tv_author);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // Returning early leaves the row's earlier text and cover in place.
    if (item == null) return;
    tvTitle.setText(item.name);
    tvAuthor.setText(item.author);
    // The loading placeholder shows until this book's cover arrives.
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
