/*
 * Fills one CommentInfo's author name, time, text and agree count in bind() and shows the reply
 * list only when there are replies and the row is not on the detail page. It then attaches
 * whichever of the three click listeners it was given. Each setter stores its value and calls
 * changed(), as ItemBinding.setItem does, so detail and the listeners sit beside item as state
 * that bind() reads. The constructor finds the views first and calls invalidateAll() last.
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
import com.prirovio.playlet.entity.CommentInfo;

/**
 * Binding of item_comment.xml: a comment with its replies and actions. A tap on the author opens the
 * comment (onItemClick), on the text answers it (onContentClick), on "···" offers its menu
 * (onReplyClick). On the comment's own page (detail) its replies are not repeated here.
 */
public class ItemCommentBinding extends ItemBinding<CommentInfo> {
  @NonNull public final LinearLayout layoutUser;
  @NonNull public final ImageView image;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView contxt;
  @NonNull public final TextView expandToggle;
  @NonNull public final RecyclerView replyList;
  @NonNull public final LinearLayout actionLayout;
  @NonNull public final TextView agree;
  @NonNull public final TextView reply;
  /**
   * detail defaults to false, so the reply list can show unless setDetail(true) is called.
   */
  private boolean detail;
  @Nullable private View.OnClickListener onItemClick;
  @Nullable private View.OnClickListener onReplyClick;
  @Nullable private View.OnClickListener onContentClick;

  public ItemCommentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    layoutUser = root.findViewById(R.id.layout_user);
    image = root.findViewById(R.id.image);
    tvName = root.findViewById(R.id.tv_name);
    tvTime = root.findViewById(R.id.tv_time);
    contxt = root.findViewById(R.id.contxt);
    expandToggle = root.findViewById(R.id.expand_toggle);
    replyList = root.findViewById(R.id.reply_list);
    actionLayout = root.findViewById(R.id.action_layout);
    agree = root.findViewById(R.id.agree);
    reply = root.findViewById(R.id.reply);
    invalidateAll();
  }

  public void setDetail(boolean detail) {
    this.detail = detail;
    changed();
  }

  public void setOnItemClick(@Nullable View.OnClickListener onItemClick) {
    this.onItemClick = onItemClick;
    changed();
  }

  public void setOnReplyClick(@Nullable View.OnClickListener onReplyClick) {
    this.onReplyClick = onReplyClick;
    changed();
  }

  public void setOnContentClick(@Nullable View.OnClickListener onContentClick) {
    this.onContentClick = onContentClick;
    changed();
  }

  @Override
  protected void bind() {
    if (item != null) {
      tvName.setText(item.user_name);
      tvTime.setText(item.create_time);
      contxt.setText(item.content);
      // String.valueOf turns the count into text; if agree_count is an int, passing it straight to
      // setText would pick setText(int), which treats the number as a string resource id.
      agree.setText(String.valueOf(item.agree_count));
      boolean replies = item.followCommentList != null && !item.followCommentList.isEmpty();
      // Replies show only with a non-null, non-empty list and detail false: two replies with
      // detail false give VISIBLE, the same with detail true give GONE, and a null list gives
      // GONE.
      replyList.setVisibility(replies && !detail ? View.VISIBLE : View.GONE);
    }
    // A row without actions gets no listeners, so its taps reach the row itself.
    if (onItemClick != null) layoutUser.setOnClickListener(onItemClick);
    if (onReplyClick != null) reply.setOnClickListener(onReplyClick);
    if (onContentClick != null) contxt.setOnClickListener(onContentClick);
  }
}
