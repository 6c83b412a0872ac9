/*
 * A view that consumes every touch and feeds each non-null event to a GestureDetector driven by a
 * ScrimGestureListener bound to this view.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import listeners.ScrimGestureListener

class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val gestureDetector =
        GestureDetector(
            context,
            ScrimGestureListener(this)
        )

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { gestureDetector.onTouchEvent(it) }
        // True is returned even for null events, so touches never fall through to views beneath
        // the scrim.
        return true
    }
}
