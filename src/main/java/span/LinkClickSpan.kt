package span

import android.text.style.ClickableSpan
import android.view.View

/** A clickable span that hands its click to onLinkClick. */
abstract class LinkClickSpan : ClickableSpan() {

    abstract fun onLinkClick(view: View)

    override fun onClick(widget: View) {
        onLinkClick(widget)
    }
}
