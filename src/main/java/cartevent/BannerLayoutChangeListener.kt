package cartevent

import android.view.View
import com.torlanix.ui.BannerViewFlipper

/**
 * Redraws a banner flipper when its size changes, since its page dots are placed from its width
 * and height.
 */
class BannerLayoutChangeListener(private val flipper: BannerViewFlipper) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            flipper.invalidate()
        }
    }
}
