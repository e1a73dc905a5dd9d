/*
 * Holds the score screen's views, looked up by id at construction, plus one variable, the book
 * image address, which this binding renders itself. setBookImage stores the value and marks the
 * binding dirty through BaseBinding. The next frame or executePendingBindings then runs bind,
 * which loads the address into imgBook.
 */
package np;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.prirovio.playlet.R;
import com.prirovio.playlet.ui.comment.StarRatingView;

/** Binding of activity_score.xml: scoring and reviewing a book. */
public class ActivityScoreBinding extends BaseBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView imgBook;
  @NonNull public final TextView tvBookName;
  @NonNull public final StarRatingView ratingBar;
  @NonNull public final TextView tvStarDesc;
  @NonNull public final EditText etComment;
  @NonNull public final TextView tvSubmit;
  /**
   * Null until setBookImage is called; bind loads whatever value it holds at that moment.
   */
  @Nullable private String bookImage;

  public ActivityScoreBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivBack = root.findViewById(R.id.iv_back);
    imgBook = root.findViewById(R.id.img_book);
    tvBookName = root.findViewById(R.id.tv_book_name);
    ratingBar = root.findViewById(R.id.rating_bar);
    tvStarDesc = root.findViewById(R.id.tv_star_desc);
    etComment = root.findViewById(R.id.et_comment);
    tvSubmit = root.findViewById(R.id.tv_submit);
    // Marks the binding dirty and requests a rebind, so bind runs once even if setBookImage is
    // never called.
    invalidateAll();
  }

  public void setBookImage(@Nullable String bookImage) {
    this.bookImage = bookImage;
    changed();
  }

  @Override
  protected void bind() {
    // The placeholder shows while the request is pending; a later setBookImage starts a new load
    // into the same view.
    Glide.with(imgBook).load(bookImage).placeholder(R.mipmap.img_default_loading).into(imgBook);
  }
}
