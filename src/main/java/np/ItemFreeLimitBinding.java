/*
 * Shows one free item, either a book or a video, as a cover and a title. The item is held as a
 * plain Object so both kinds can share one layout. setItem and setVariable both store it, and
 * bind() picks the name and thumb by the item's runtime type. Only books get a click that opens
 * the reader.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.BR;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.NovelInfo;
import com.prirovio.playlet.entity.VideoInfo;

/**
 * Binding of item_free_limit.xml: a limited-time free book (FreeLimitAdapter) or video
 * (VideoFreeLimitAdapter).
 */
public class ItemFreeLimitBinding extends BaseBinding {
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvTitle;
  /** A NovelInfo or a VideoInfo. */
  @Nullable private Object item;

  public ItemFreeLimitBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivCover = root.findViewById(R.id.iv_cover);
    tvTitle = root.findViewById(R.id.tv_title);
    invalidateAll();
  }

  public void setItem(@Nullable Object item) {
    this.item = item;
    changed();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than BR.item returns false, which tells the caller the variable was not taken
    // here.
    if (variableId != BR.item) return false;
    setItem(variable);
    return true;
  }

  @Override
  protected void bind() {
    String name;
    String thumb;
    if (item instanceof NovelInfo) {
      name = ((NovelInfo) item).name;
      thumb = ((NovelInfo) item).thumb;
      // The lambda reads the item field when the view is tapped, not when it is bound, and opens
      // the reader with false as the second argument.
      getRoot().setOnClickListener(v -> ((NovelInfo) item).goReadActivity(v, false));
    } else if (item instanceof VideoInfo) {
      name = ((VideoInfo) item).name;
      thumb = ((VideoInfo) item).thumb;
    } else {
      // A null item, or any type other than the two above, binds nothing and leaves the views as
      // they were.
      return;
    }
    tvTitle.setText(name);
    Glide.with(ivCover).load(thumb).placeholder(R.mipmap.img_default_loading).into(ivCover);
  }
}
