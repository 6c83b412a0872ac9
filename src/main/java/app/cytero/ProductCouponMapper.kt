/*
 * Wraps a coupon detail in a product activity model together with a tag label resolved from a
 * string resource. isShippingCoupon on the detail's discount type picks the shipping-coupon label,
 * and every other discount type gets the e-coupon label. Strings are looked up through
 * AppContextHolder's application context.
 */
package app.cytero

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * Maps an CyteRoDetail to a ProductApplicableActivityDetailModel tagged as shipping coupon or e-coupon.
 */
object ProductCouponMapper : (CyteRoDetail) -> ProductApplicableActivityDetailModel {

    override fun invoke(detail: CyteRoDetail): ProductApplicableActivityDetailModel {
        return if (CyteRoUtils.isShippingCoupon(detail.DiscountTypeDef)) {
            ProductApplicableActivityDetailModel(
                detail,
                AppContextHolder.appContext.getString(StringRes2.product_delivery_payment_shipping_coupon_tag)
            )
        } else {
            ProductApplicableActivityDetailModel(
                detail,
                AppContextHolder.appContext.getString(StringRes2.custom_view_tag_cytero)
            )
        }
    }
}
