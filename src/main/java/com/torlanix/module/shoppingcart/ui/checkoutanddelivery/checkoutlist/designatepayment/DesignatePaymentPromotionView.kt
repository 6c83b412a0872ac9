/*
 * Shows a horizontal, scrollable row of payment promotions inside a constraint layout, filled
 * through a PromotionAdapter. setPromotions replaces the list and the click listener together,
 * then scrolls to the selected promotion.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.store.CouponItemDecoration
import app.util2.lazyFindViewIn
import com.torlanix.module.shoppingcart.R
import promotion.PromotionAdapter
import promotion.PromotionAdapter.PromotionItem

class DesignatePaymentPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated into this view at construction, before the lazy lookup below, so the recycler view
     * exists when init first reads it.
     */
    private val inflatedView: View = ViewGroup.inflate(
        context,
        R.layout.shoppingcart_checkout_designate_payment_promotion_layout,
        this
    )

    private val recyclerViewLazy = inflatedView.lazyFindViewIn<RecyclerView>(R.id.checkout_designate_payment_promotion_recycler_view)
    private val adapter = PromotionAdapter()

    private val recyclerView: RecyclerView by recyclerViewLazy

    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.addItemDecoration(CouponItemDecoration(context, 1))

        // Sample item for the layout editor preview
        if (isInEditMode) {
            val promotions = listOf(
                PromotionItem(
                    promoSN = 123,
                    promotionTitle = "展示用",
                    promotionShortDescription = "很短的內容"
                )
            )

            adapter.submitList(promotions)
        }
    }

    fun setPromotions(data: List<PromotionItem>, listener: (Long) -> Unit) {
        adapter.run {
            submitList(data)
            this.listener = listener
            // Rebinds every row so the ones already shown pick up the new listener, even when the
            // list itself is unchanged.
            notifyDataSetChanged()
        }

        // Scrolls to the first selected item, or to the start when none is selected. With selected
        // flags false, true, true the list shows index 1; with none set, index 0.
        val selectedIndex = adapter.items.indexOfFirst { it.selected }
        recyclerView.scrollToPosition(
            if (selectedIndex >= 0) selectedIndex else 0
        )
    }
}
