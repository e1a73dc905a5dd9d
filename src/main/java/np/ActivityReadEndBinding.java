/*
 * Finds the end-of-book views once when built: status and tip texts, urge and shelf buttons, the
 * comment header, list and empty frame, and the related list. It also keeps an optional
 * SimilarInfo set through setSimilarInfo, which is stored and followed by a call to changed(). No
 * bind() override here reads it.
 */
package np;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.prirovio.playlet.R;
import com.prirovio.playlet.entity.SimilarInfo;

/** Binding of activity_read_end.xml: the end of a book, with comments and related books. */
public class ActivityReadEndBinding extends BaseBinding {
  @NonNull public final TextView statusText;
  @NonNull public final TextView tipText;
  @NonNull public final TextView urgeButton;
  @NonNull public final TextView bookshelfButton;
  @NonNull public final TextView commentCount;
  @NonNull public final TextView moreComments;
  @NonNull public final TextView writeCommentButton;
  @NonNull public final FrameLayout commentLayout;
  @NonNull public final RecyclerView commentRecycler;
  @NonNull public final FrameLayout emptyCommentLayout;
  @NonNull public final RecyclerView relatedRecycler;
  /**
   * Null until setSimilarInfo runs; nothing in this class reads it.
   */
  @Nullable private SimilarInfo similarInfo;

  public ActivityReadEndBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    statusText = root.findViewById(R.id.status_text);
    tipText = root.findViewById(R.id.tip_text);
    urgeButton = root.findViewById(R.id.urge_button);
    bookshelfButton = root.findViewById(R.id.bookshelf_button);
    commentCount = root.findViewById(R.id.comment_count);
    moreComments = root.findViewById(R.id.more_comments);
    writeCommentButton = root.findViewById(R.id.write_comment_button);
    commentLayout = root.findViewById(R.id.comment_layout);
    commentRecycler = root.findViewById(R.id.comment_recycler);
    emptyCommentLayout = root.findViewById(R.id.empty_comment_layout);
    relatedRecycler = root.findViewById(R.id.related_recycler);
    // Placed after the last lookup, so every final view field is assigned before the base class is
    // told to invalidate.
    invalidateAll();
  }

  /** The screen fills the texts and lists from this itself; the binding only keeps it. */
  public void setSimilarInfo(@Nullable SimilarInfo similarInfo) {
    // Stored before changed() is called, so the new value is already in place during that call.
    this.similarInfo = similarInfo;
    changed();
  }
}
