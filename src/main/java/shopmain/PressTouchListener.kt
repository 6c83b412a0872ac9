/*
 * Touch listener with two modes fixed by the constructor. With a callback, it shows the pressed
 * state and calls the callback on release, consuming every event. With a fragment, it only writes
 * each event's raw screen Y into the fragment's `layoutOffset` and returns false, so the view
 * still handles the touch.
 */
package shopmain

import android.view.MotionEvent
import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

class PressTouchListener : View.OnTouchListener {

    val onClick: (() -> Unit)?
    val fragment: WebViewWithControlsFragment?

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (fragment == null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    v.isPressed = false
                    // Non-null in this branch because only the callback constructor leaves
                    // `fragment` null. Release fires the callback with no bounds check, even
                    // outside the view.
                    onClick!!()
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                }
            }
            return true
        } else {
            fragment.layoutOffset = event.rawY
        }

        return false
    }

    constructor(onClick: () -> Unit) {
        this.onClick = onClick
        this.fragment = null
    }

    constructor(fragment: WebViewWithControlsFragment) {
        this.onClick = null
        this.fragment = fragment
    }
}
