package result

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import app.clicks.ClickDispatcher

/**
 * The outcome of a step, with one action button whose tap goes to [actionView].
 */
class ResultView(context: Context, val actionView: ActionView) : LinearLayout(context) {

    /** Does what the result's action button offers. */
    fun interface ActionView {
        fun onActionClick()
    }

    private val actionButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(actionButton)
        actionButton.setOnClickListener(ClickDispatcher(this))
    }
}
