/*
 * Finds the author page's views once when built and keeps an optional AuthorInfo beside them.
 * setAuthorInfo stores the value and then calls changed(), and bind() copies only the author's
 * name into tvName. The image, intro, follow button and book list are left for the screen to fill.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.AuthorInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of activity_author.xml: the author's page with the author's books. */
public class ActivityAuthorBinding extends BaseBinding {
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView imgAuthor;
  @NonNull public final TextView tvName;
  @NonNull public final TextView btnFollow;
  @NonNull public final TextView tvIntro;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvBooks;
  /**
   * Null until setAuthorInfo is called, and it may be set back to null.
   */
  @Nullable private AuthorInfo authorInfo;

  public ActivityAuthorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivBack = root.findViewById(R.id.iv_back);
    imgAuthor = root.findViewById(R.id.img_author);
    tvName = root.findViewById(R.id.tv_name);
    btnFollow = root.findViewById(R.id.btn_follow);
    tvIntro = root.findViewById(R.id.tv_intro);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rvBooks = root.findViewById(R.id.rv_books);
    // Kept after every lookup, so all final view fields are assigned by the time the base class is
    // told to invalidate.
    invalidateAll();
  }

  public void setAuthorInfo(@Nullable AuthorInfo authorInfo) {
    this.authorInfo = authorInfo;
    changed();
  }

  @Override
  protected void bind() {
    // A null authorInfo gives setText(null), which clears the old name instead of keeping it.
    tvName.setText(authorInfo == null ? null : authorInfo.name);
  }
}
