package keyboard

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Routes the keyboard's done action to [target]: pressing done clicks it.
 */
class EditorDoneListener(private val target: View) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            target.performClick()
            return true
        }
        return false
    }
}
