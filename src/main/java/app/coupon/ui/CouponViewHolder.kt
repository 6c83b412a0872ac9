/*
 * Holds one coupon product row, with its click handler attached once at construction and item left
 * null until something assigns it.
 */
package app.coupon.ui

import android.view.View
import com.torlanix.module.coupon.ui.product.adapter.CouponProductListener
import unnamed.ViewClickListener
import productcard.CouponProductItem

class CouponViewHolder(
    itemView: View,
    val listener: CouponProductListener?,
    val analyticsViewType: String
) : BaseViewHolder<CouponProductItem>(itemView) {
    var item: CouponProductItem? = null

    init {
        // This runs once per holder, so the same handler instance stays when the row is recycled
        // for other data.
        itemView.setOnClickListener(ViewClickListener(this))
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
