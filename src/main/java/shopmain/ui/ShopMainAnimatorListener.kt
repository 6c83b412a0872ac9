/*
 * When the header slide-in animation ends, marks the fragment pre-drawn and refreshes the shop
 * main screen, unless the fragment's view has been destroyed in the meantime.
 */
package shopmain.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.shopapp.ShopMainFragmentV2

@Suppress("DEPRECATION")
class ShopMainAnimatorListener(private val fragment: ShopMainFragmentV2) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (fragment.isViewDestroyed) {
            return
        }

        fragment.isPreDrawn = true
        ShopMainFragmentV2.refreshShopMain(fragment)
    }
}
