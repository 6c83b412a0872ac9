package footer

import android.content.Context
import android.widget.FrameLayout
import app.clicks.ClickDispatcher

/**
 * A list's footer row; a tap on it goes to [footerHandler].
 */
class FooterView(context: Context, val footerHandler: FooterHandler) : FrameLayout(context) {

    /** Hears the footer's tap. */
    fun interface FooterHandler {
        fun onFooterClick()
    }

    init {
        setOnClickListener(ClickDispatcher(this))
    }
}
