/*
 * Shows a ranked NovelInfo: bind() writes its name, description and cover and makes the whole row
 * open the book. ivRankBadge, rankNumberContainer and tvRankNumber are only looked up here.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;

/**
 * Binding of item_category_page.xml: a ranked book of a category; its rank marker is set by
 * NovelCategoryAdapter.
 */
public class ItemCategoryPageBinding extends ItemBinding<NovelInfo> {
  @NonNull public final ImageView ivRankBadge;
  @NonNull public final FrameLayout rankNumberContainer;
  @NonNull public final TextView tvRankNumber;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;

  public ItemCategoryPageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivRankBadge = root.findViewById(R.id.iv_rank_badge);
    rankNumberContainer = root.findViewById(R.id.rank_number_container);
    tvRankNumber = root.findViewById(R.id.tv_rank_number);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    invalidateAll();
  }

  @Override
  protected void bind() {
    // A null item skips the texts, the cover and the click listener alike, so a row bound to null
    // keeps its previous listener.
    if (item == null) return;
    tvTitle.setText(item.name);
    tvDesc.setText(item.desc);
    Glide.with(ivCover).load(item.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
    // The listener reads the item field at tap time, so after a later setItem the same listener
    // opens the new book.
    getRoot().setOnClickListener(v -> item.goReadActivity(v, false));
  }
}
