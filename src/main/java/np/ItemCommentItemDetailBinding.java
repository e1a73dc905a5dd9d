/*
 * Shows one reply on a comment's page. The constructor finds the avatar, name, text, time and
 * reply views. bind() copies the bound CommentInfo into the text views and has Glide load the
 * avatar into its image view. The reply listener is kept in its own field, so it can be set before
 * or after the item, and every bind() applies it again.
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
import com.prirovio.playlet.entity.CommentInfo;

/** Binding of item_comment_item_detail.xml: a reply on a comment's page, with its reply button. */
public class ItemCommentItemDetailBinding extends ItemBinding<CommentInfo> {
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvReply;
  /**
   * Null until setOnReplyClick is called, and it may be set back to null.
   */
  @Nullable private View.OnClickListener onReplyClick;

  public ItemCommentItemDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    ivAvatar = root.findViewById(R.id.iv_avatar);
    tvName = root.findViewById(R.id.tv_name);
    tvContent = root.findViewById(R.id.tv_content);
    tvTime = root.findViewById(R.id.tv_time);
    tvReply = root.findViewById(R.id.tv_reply);
    invalidateAll();
  }

  public void setOnReplyClick(@Nullable View.OnClickListener onReplyClick) {
    this.onReplyClick = onReplyClick;
    changed();
  }

  @Override
  protected void bind() {
    if (item != null) {
      tvName.setText(item.user_name);
      tvContent.setText(item.content);
      tvTime.setText(item.create_time);
      Glide.with(ivAvatar).load(item.avatar).into(ivAvatar);
    }
    // This sits outside the null check, so the listener is applied even while no reply is bound; a
    // null listener removes any earlier one from the reply view.
    tvReply.setOnClickListener(onReplyClick);
  }
}
