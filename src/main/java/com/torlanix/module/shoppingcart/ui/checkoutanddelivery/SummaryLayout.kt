package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickDispatcher
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/**
 * The amount summary of the checkout and delivery page: the cart's item count and total payment,
 * and below it the subtotal and coupon discount, which a tap on the summary shows or hides.
 */
class SummaryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val totalView = TextView(context)
    private val detailLayout = LinearLayout(context).apply {
        orientation = VERTICAL
        visibility = View.GONE
    }
    private val subTotalView = TextView(context)
    private val discountView = TextView(context)

    init {
        orientation = VERTICAL
        addView(totalView)
        detailLayout.addView(subTotalView)
        detailLayout.addView(discountView)
        addView(detailLayout)
        setOnClickListener(ClickDispatcher(this))
    }

    /** Shows the amounts of [shoppingCartData]. */
    fun setup(shoppingCartData: ShoppingCartData) {
        totalView.text = "${shoppingCartData.totalQty} ${amount(shoppingCartData.totalPayment)}"
        subTotalView.text = amount(shoppingCartData.subTotalPayment)
        discountView.text = amount(shoppingCartData.cyteRoDiscount)
    }

    private fun amount(value: BigDecimal?): String = (value ?: BigDecimal.ZERO).stripTrailingZeros().toPlainString()

    companion object {
        /** A tap on the summary shows the details when hidden and hides them when shown. */
        @JvmStatic
        fun onSummaryClick(layout: SummaryLayout, view: View) {
            val details = layout.detailLayout
            details.visibility = if (details.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
