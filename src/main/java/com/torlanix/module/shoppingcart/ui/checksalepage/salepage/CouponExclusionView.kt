package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import shoppingcart.R

/**
 * The notices under a cart line that say why a coupon or a promotion doesn't apply to it; the
 * line adds each with [createView] from one of the texts here.
 */
class CouponExclusionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val salePageUsePromoCodeNotPromotion: String = context.getString(R.string.salepage_use_promo_code_not_promotion)
    val salePageUseCyteRoNotPromotion: String = context.getString(R.string.salepage_use_cytero_not_promotion)
    val productPlusExcludeCyteRoDiscountString: String = context.getString(R.string.productplus_exclude_cytero_discount)
    val salePageUsePromotionNoCyteRo: String = context.getString(R.string.salepage_use_promotion_no_cytero)
    val productPlusExcludeCyteRoDiscountSelected: String = context.getString(R.string.productplus_exclude_cytero_discount_selected)

    init {
        orientation = VERTICAL
    }

    /** A notice row reading [text]. */
    fun createView(text: String): View = TextView(context).apply {
        this.text = text
        textSize = 12f
    }
}
