/*
 * Stacks the checkout pay type rows vertically. setDeliveryTypeListWrapper fills and binds them
 * through a CheckoutListAdapter. When the view leaves the window, any tooltip held in popupHolder
 * is dismissed.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.outfit.DeliveryTypeItem
import app.popup2.TooltipPopup
import checkout.CheckoutListAdapter
import checkoutlist.CheckoutListItemClickListener
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

class CheckoutListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private val adapter = CheckoutListAdapter(0)
    /**
     * Read only when setDeliveryTypeListWrapper runs, so set it before that call for the rows to
     * receive it.
     */
    var onCheckoutViewItemClickListener: CheckoutListItemClickListener? = null

    var popupHolder: TooltipPopup? = null

    init {
        orientation = VERTICAL
    }

    /** Shows the pay type rows of [items], with the shop's pay notes [displaySettings] below. */
    fun setDeliveryTypeListWrapper(items: List<DeliveryTypeItem>, displaySettings: List<ShopPayTypeDisplaySettingDetail>?) {
        adapter.setItems(items, displaySettings)
        adapter.bindTo(this, onCheckoutViewItemClickListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes a tooltip that is still open, so it is not left showing after this view is gone.
        popupHolder?.let { (it.popupWindow as PopupWindow).dismiss() }
    }
}
