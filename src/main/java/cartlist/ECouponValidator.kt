package cartlist

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.GiftCyteRoDetail
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/**
 * Tells whether the coupons the cart lists can be used on it: e-coupons against the cart's
 * subtotal, gift e-coupons, and shipping coupons by their discount type.
 */
class ECouponValidator {

    enum class CyteRoUsability {
        Usable,

        /** The coupon is not for use online. */
        NotOnline,

        /** The cart's subtotal is below the coupon's minimum. */
        UnderMinPrice,
    }

    enum class GiftCyteRoUsability {
        Usable,
    }

    enum class ShippingCouponUsability {
        Usable,

        /** The coupon's discount type is one the app does not know. */
        UnknownDiscountType,
    }

    /** Whether [coupon] can be used on a cart whose subtotal is [subTotal]. */
    fun getCyteRoUsability(subTotal: BigDecimal, coupon: CyteRoDetail): CyteRoUsability = when {
        !coupon.IsOnline -> CyteRoUsability.NotOnline
        coupon.HasCyteRoUsingMinPrice && subTotal < (coupon.CyteRoUsingMinPrice ?: BigDecimal.ZERO) ->
            CyteRoUsability.UnderMinPrice
        else -> CyteRoUsability.Usable
    }

    /** A gift e-coupon the cart lists is one the cart can use. */
    fun getGiftCyteRoUsability(coupon: GiftCyteRoDetail): GiftCyteRoUsability = GiftCyteRoUsability.Usable

    /** Whether [coupon]'s discount is of a type the app can apply. */
    fun getShippingCouponUsability(coupon: ShoppingCartData.ShippingCouponDetail): ShippingCouponUsability =
        if (ShippingCouponDiscountType.from(coupon.discountTypeDef) != null) ShippingCouponUsability.Usable
        else ShippingCouponUsability.UnknownDiscountType
}
