package couponinfo

import android.content.Context
import app.cytero.CyteRoUtils
import app.dispatch.StringRes2
import com.torlanix.module.coupon.model.Coupon
import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * The extra line of a coupon card: its minimum spend and, for a percent discount, the most it
 * takes off; empty when the coupon has neither.
 */
class CouponInfoBuilder(private val context: Context) {

    fun build(coupon: Coupon): String {
        val parts = ArrayList<String>()
        val minimumSpend = coupon.minimumSpend
        if (minimumSpend != null && minimumSpend > BigDecimal.ZERO) {
            val price = PriceFormatHelper.formatPrice(minimumSpend)
            price.applyFormat = true
            parts.add(context.getString(StringRes2.coupon_info_minimum_spend, price.toString()))
        }
        val maxDiscount = coupon.maxDiscountLimit
        if (coupon.isPercentDiscount && maxDiscount != null && maxDiscount > BigDecimal.ZERO) {
            parts.add(context.getString(StringRes2.coupon_info_max_discount, CyteRoUtils.getMaxDiscountText(context, coupon)))
        }
        return parts.joinToString(" / ")
    }
}
