package brand

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.ui.SalePagePromoteBanner
import res.R

/**
 * The brand header of a sale page list: the banner under the action bar, the action bar's toggle
 * that shows or hides it, and the promotion / free gift marks on that toggle. Holds the views
 * only while the list's view exists.
 */
class BrandHeader {
    var bannerView: SalePagePromoteBanner? = null
    var touchLayout: TouchDetectRelativeLayout? = null
    var bottomView: View? = null
    var toggleButton: View? = null
    var actionBarView: View? = null
    var titleTextView: TextView? = null
    var toggleLayout: View? = null

    /** Whether a banner links to a promotion or a coupon. */
    var showRedTag = false

    /** Whether a banner links to a free gift. */
    var showFreeGiftTag = false

    /**
     * Inflates the action bar view [layoutRes] with the toggle [toggleId] that opens and closes the
     * banner, and returns it. Needs the list's views to be set first (their context is used).
     */
    fun setupActionBar(layoutRes: Int, toggleId: Int): View {
        val context = (bottomView ?: bannerView ?: touchLayout)!!.context
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        actionBarView = view
        titleTextView = view.findViewById(R.id.actionbar_shop_text)
        val toggle = view.findViewById<View>(toggleId)
        toggleButton = toggle
        toggleLayout = toggle?.parent as? View
        toggle?.setOnClickListener { toggleBanner() }
        updateBrandTag()
        return view
    }

    /** Shows the banner when hidden and hides it when shown. */
    fun toggleBanner() {
        val banner = bannerView ?: return
        if (banner.visibility == View.VISIBLE) {
            hideBanner()
        } else {
            banner.visibility = View.VISIBLE
            touchLayout?.visibility = View.VISIBLE
        }
    }

    /** Hides the banner and its touch area. */
    fun hideBanner() {
        bannerView?.visibility = View.GONE
        touchLayout?.visibility = View.GONE
    }

    fun setToggleVisibility(visibility: Int) {
        toggleLayout?.visibility = visibility
    }

    /** Marks the toggle: activated for a promotion or coupon banner, selected for a free gift. */
    fun updateBrandTag() {
        toggleButton?.isActivated = showRedTag
        toggleButton?.isSelected = showFreeGiftTag
    }
}
