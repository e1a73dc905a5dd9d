/*
 * Shows one rank entry that may be a book or a plain string, so the item is held as an Object.
 * setItem and setVariable both store it, and bind() branches on its runtime type. A NovelInfo
 * fills the title, description and cover and makes the row open the reader, while a String only
 * becomes the title. The badge, number and rank value views are looked up here, but bind() never
 * sets them.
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
import com.prirovio.playlet.BR;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;

/**
 * Binding of item_rank.xml: a ranked book (NovelRankAdapter sets its rank marker and value) or a
 * plain text entry (RankStringAdapter).
 */
public class ItemRankBinding extends BaseBinding {
  @NonNull public final ImageView ivRankBadge;
  @NonNull public final FrameLayout rankNumberContainer;
  @NonNull public final TextView tvRankNumber;
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvDesc;
  @NonNull public final TextView tvRankValue;
  /** A NovelInfo or a String. */
  @Nullable private Object item;

  public ItemRankBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivRankBadge = root.findViewById(R.id.iv_rank_badge);
    rankNumberContainer = root.findViewById(R.id.rank_number_container);
    tvRankNumber = root.findViewById(R.id.tv_rank_number);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    tvDesc = root.findViewById(R.id.tv_desc);
    tvRankValue = root.findViewById(R.id.tv_rank_value);
    invalidateAll();
  }

  public void setItem(@Nullable Object item) {
    this.item = item;
    changed();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids other than BR.item return false, so only the item variable is accepted.
    if (variableId != BR.item) return false;
    setItem(variable);
    return true;
  }

  @Override
  protected void bind() {
    if (item instanceof NovelInfo) {
      // The cast is kept in a local variable, so the click lambda captures this novel rather than
      // reading the field when tapped.
      NovelInfo novel = (NovelInfo) item;
      tvTitle.setText(novel.name);
      tvDesc.setText(novel.desc);
      Glide.with(ivCover).load(novel.thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
      // The listener sits on the root and passes false as goReadActivity's second argument.
      getRoot().setOnClickListener(v -> novel.goReadActivity(v, false));
    } else if (item instanceof String) {
      // Only the title changes here; the description, cover and click listener keep what they held
      // before. A null item matches neither branch and changes nothing.
      tvTitle.setText((String) item);
    }
  }
}
