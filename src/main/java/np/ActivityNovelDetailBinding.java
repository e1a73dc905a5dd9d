/*
 * Looks up the detail page's views once at construction, including the chapter views that come
 * from the included layout, since findViewById on root also searches inside an include. The fields
 * cover the header, the description and auto-pay text, the comment preview, the chapter and
 * recommendation lists, and the bottom shelf, batch-pay and read actions. Nothing is bound here;
 * the screen writes each value.
 */
package np;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;

/** Binding of activity_novel_detail.xml (with the included fragment_detail_chapter): a book's detail page. */
public class ActivityNovelDetailBinding extends BaseBinding {
  @NonNull public final ImageView ivCover;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvAuthor;
  @NonNull public final TextView tvInfo;
  @NonNull public final TextView tvDesc;
  @NonNull public final TextView tvAutopay;
  @NonNull public final TextView tvCommentCount;
  @NonNull public final LinearLayout llComments;
  @NonNull public final TextView tvChapterCount;
  @NonNull public final RecyclerView rvChapter;
  @NonNull public final RecyclerView rvLike;
  @NonNull public final TextView tvShelf;
  @NonNull public final TextView tvBatchPay;
  @NonNull public final TextView tvRead;

  public ActivityNovelDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivCover = root.findViewById(R.id.iv_cover);
    tvName = root.findViewById(R.id.tv_name);
    tvAuthor = root.findViewById(R.id.tv_author);
    tvInfo = root.findViewById(R.id.tv_info);
    tvDesc = root.findViewById(R.id.tv_desc);
    tvAutopay = root.findViewById(R.id.tv_autopay);
    tvCommentCount = root.findViewById(R.id.tv_comment_count);
    llComments = root.findViewById(R.id.ll_comments);
    // Found through root like the others, so ids in the included layout must not clash with ids in
    // the outer layout, or the first match in the tree is returned.
    tvChapterCount = root.findViewById(R.id.tv_chapter_count);
    rvChapter = root.findViewById(R.id.rv_chapter);
    rvLike = root.findViewById(R.id.rv_like);
    tvShelf = root.findViewById(R.id.tv_shelf);
    tvBatchPay = root.findViewById(R.id.tv_batch_pay);
    tvRead = root.findViewById(R.id.tv_read);
  }
}
