/*
 * Holds the two text views of a reply row, each looked up by id from the inflated root once in the
 * constructor. Nothing is bound here, so callers write the text and toggle state into these public
 * fields.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of item_comment_item.xml: a reply under a comment; CommentSummaryAdapter fills it. */
public class ItemCommentItemBinding extends BaseBinding {
  @NonNull public final TextView content;
  @NonNull public final TextView expandToggle;

  public ItemCommentItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    // Both lookups run once per inflated row, so later updates reuse these references.
    content = root.findViewById(R.id.content);
    expandToggle = root.findViewById(R.id.expand_toggle);
  }
}
