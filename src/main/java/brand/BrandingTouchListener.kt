package brand

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Closes an open brand banner as soon as the user touches the list below it; the touch itself
 * still reaches the list.
 */
class BrandingTouchListener(private val header: BrandHeader) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && header.bannerView?.visibility == View.VISIBLE) {
            header.hideBanner()
        }
        return false
    }
}
