package brand

import android.view.View

/**
 * Waits for the first layout of a brand banner shown again (kept invisible until then) and then
 * closes it, so the list starts with the banner folded; the action bar toggle opens it.
 */
class BannerLayoutChangeListener(private val header: BrandHeader) : View.OnLayoutChangeListener {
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
        v.removeOnLayoutChangeListener(this)
        header.hideBanner()
    }
}
