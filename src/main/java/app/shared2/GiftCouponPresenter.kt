/*
 * Builds a gift coupon page by running a fixed sequence of setup calls on the held target. It also
 * keeps an optional image loading callback and offers a lazily created shared instance that starts
 * with no target.
 */
package app.shared2

import android.view.View
import android.widget.ImageView
import resolution.ResolutionTarget
import pageview.GiftCouponPageView
import pageview.ViewBinder

class GiftCouponPresenter : ViewBinder {
    /**
     * Held as Any. setupView casts it to GiftCouponPageView, so it must hold one when that runs,
     * because a null target or a target of another type makes the cast throw.
     */
    var target: Any? = null

    /** Loads a picture URL into an image view, for the screens that use the shared instance. */
    var imageLoader: ((String, ImageView) -> Unit)? = null

    constructor(target: ResolutionTarget) {
        this.target = target
    }

    constructor(target: GiftCouponPageView?) {
        this.target = target
    }

    /**
     * Used by getInstance. The target stays null, so it must be set before setupView is called.
     */
    constructor()

    /**
     * Takes the coupon view from the page and adds it back, enables the header and title, and runs
     * the setup steps from header to footer, with load more enabled before the empty view. Binding
     * the given view comes last.
     */
    override fun setupView(view: View?) {
        val rootView = (target as GiftCouponPageView).getMyGiftCouponView()
        (target as GiftCouponPageView).addMyGiftCouponView(rootView)
        (target as GiftCouponPageView).setHeaderEnabled(true)
        (target as GiftCouponPageView).setTitleEnabled(true)
        (target as GiftCouponPageView).setupHeader()
        (target as GiftCouponPageView).setupTabs()
        (target as GiftCouponPageView).setupList()
        (target as GiftCouponPageView).setLoadMoreEnabled(true)
        (target as GiftCouponPageView).setupEmptyView()
        (target as GiftCouponPageView).setupRefresh()
        (target as GiftCouponPageView).setupAdapter()
        (target as GiftCouponPageView).setupScroll()
        (target as GiftCouponPageView).setupToolbar()
        (target as GiftCouponPageView).setupFooter()
        (target as GiftCouponPageView).bindView(view)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: GiftCouponPresenter? = null
        /**
         * Uses double-checked locking. The unlocked check skips the lock once the instance exists,
         * and the second check inside the lock keeps two threads from both creating one. Volatile
         * makes the assigned instance visible to other threads.
         */
        fun getInstance(): GiftCouponPresenter {
            if (instance == null) {
                synchronized(
                    GiftCouponPresenter::class.java
                ) {
                    if (instance == null) {
                        instance = GiftCouponPresenter()
                    }
                }
            }
            return instance!!
        }
    }
}
