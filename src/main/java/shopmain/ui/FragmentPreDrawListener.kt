/*
 * Runs once before the header's next draw: it unregisters itself, sizes the pager holder to the
 * header's measured height, shifts the root view up by that height and animates it back over 300
 * ms, handing completion to ShopMainAnimatorListener.
 */
package shopmain.ui

import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import com.torlanix.shopapp.ShopMainFragmentV2

@Suppress("DEPRECATION")
class FragmentPreDrawListener(private val fragment: ShopMainFragmentV2) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        var yDelta: Int = ShopMainFragmentV2.NO_POSITION
        fragment.shopMainHeader.viewTreeObserver.removeOnPreDrawListener(this)
        fragment.pagerHolder?.height = fragment.shopMainHeader.measuredHeight
        yDelta = fragment.shopMainHeader.measuredHeight
        // Example: a 200 px header starts the root at -200 and animates by +200 back to 0.
        fragment.rootView.translationY = -yDelta.toFloat()

        fragment.rootView.animate()
            .translationYBy(yDelta.toFloat())
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(ShopMainAnimatorListener(fragment))
            .start()

        return true
    }
}
