package salepage

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import app.clicks.ClickDispatcher

/**
 * A group of sale pages ending in a "more" button, whose tap goes to [presenter].
 */
class SalePageGroupView(context: Context, val presenter: Presenter) : LinearLayout(context) {

    /** Shows the rest of the group. */
    fun interface Presenter {
        fun onMoreClick()
    }

    private val moreButton = Button(context)

    init {
        orientation = VERTICAL
        addView(moreButton)
        moreButton.setOnClickListener(ClickDispatcher(this))
    }
}
