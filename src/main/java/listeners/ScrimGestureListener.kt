package listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Gestures on a scrim: every touch is taken, and a tap counts as a click on the scrim itself.
 */
class ScrimGestureListener(private val view: View) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean = view.performClick()
}
