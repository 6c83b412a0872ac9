/*
 * Holds the views of a cart overlay that show reveals by making the container and decoration view
 * visible, and picks at most one cart message type from a ShoppingCartV4. CartMessageType.from
 * checks the cases in a fixed order, so the first match wins.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.common.util.CyteRoChecker

/**
 * Both lateinit views must be assigned before show runs, or it throws
 * UninitializedPropertyAccessException.
 */
class CheckSalePageOverlay {

    lateinit var container: FrameLayout
    lateinit var decoView: View
    lateinit var textView: TextView

    fun show() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }

    enum class CartMessageType {
        Unmapping,
        Overweight,

        NoMessage;


        companion object {
            @JvmStatic
            fun from(shoppingCartV4: ShoppingCartV4): CartMessageType {

                // This is null when shoppingCartData is null or no group is selected, and a null
                // group alone rules out Unmapping.
                val selectedCheckoutShippingTypeGroup = shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup

                // A missing list counts as empty, so a cart without shopping-cart data never
                // yields Unmapping.
                val unmappingCheckoutSalePageList = shoppingCartV4.shoppingCartData?.unMappingCheckoutSalePageList ?: emptyList()

                val hasUnmappingList = unmappingCheckoutSalePageList.isNotEmpty()

                //只要有未合併的商品清單，就要顯示此區，除了電子票券都無法結帳
                if ((hasUnmappingList && selectedCheckoutShippingTypeGroup != null) && !CyteRoChecker.hasOnlyECoupons(shoppingCartV4)) {
                    // Unmapping wins over Overweight: a cart with an unmapped list, a selected
                    // group, non-coupon items and overweight set still returns Unmapping.
                    return Unmapping
                }

                // The == true comparison makes null cart data or null overweight info count as not
                // overweight.
                val isOverweight = shoppingCartV4.shoppingCartData?.overweight?.isOverweight == true
                if (isOverweight) {
                    return Overweight
                }

                return NoMessage
            }
        }
    }

}
