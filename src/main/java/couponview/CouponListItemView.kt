package couponview

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickDispatcher
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.list.CouponListView

/**
 * One coupon of a coupon list: its name and description; a tap passes the coupon to
 * [couponActionListener] (see ClickDispatcher).
 */
class CouponListItemView(context: Context) : LinearLayout(context) {

    /** The list that handles taps on its coupons; null leaves taps unhandled. */
    var couponActionListener: CouponListView? = null

    private lateinit var coupon: Coupon
    private val nameView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(descriptionView)
        setOnClickListener(ClickDispatcher(this))
    }

    fun getCoupon(): Coupon = coupon

    /** Shows [coupon]. */
    fun setCoupon(coupon: Coupon) {
        this.coupon = coupon
        nameView.text = coupon.couponName.orEmpty()
        descriptionView.text = coupon.description.orEmpty()
    }
}
