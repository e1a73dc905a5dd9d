/*
 * Keeps the input field and the send text as final fields, found once in the constructor; reading
 * or clearing the text and handling the tap are left to the code that holds the binding.
 */
package np;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of fragment_send_comment.xml: the comment or reply input and its send button. */
public class FragmentSendCommentBinding extends BaseBinding {
  @NonNull public final EditText etComment;
  @NonNull public final TextView tvSend;

  public FragmentSendCommentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    etComment = root.findViewById(R.id.et_comment);
    tvSend = root.findViewById(R.id.tv_send);
  }
}
