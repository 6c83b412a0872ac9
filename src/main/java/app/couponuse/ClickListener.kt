package app.couponuse

import android.view.View
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponUsingFragment

/**
 * A tap on the coupon using page's bottom button ([type] 0) or its not-at-FamilyMart link
 * ([type] 1): either one ends the page.
 */
class ClickListener(
    private val fragment: ShopCouponUsingFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
