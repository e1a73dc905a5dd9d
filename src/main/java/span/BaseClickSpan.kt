package span

import android.text.style.ClickableSpan
import android.view.View

/** A clickable span that hands its click to onSpanClick; updateDrawState stays overridable. */
abstract class BaseClickSpan : ClickableSpan() {

    abstract fun onSpanClick(v: View)

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }
}
