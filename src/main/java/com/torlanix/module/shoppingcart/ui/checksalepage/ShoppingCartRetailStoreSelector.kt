package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.torlanix.base.views.custom.IconTextView
import shipping.ShippingType
import shoppingcart.R

class ShoppingCartRetailStoreSelector @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val defaultState = 0x0000
    }

    /**
     * Stays null until a caller assigns it; nothing in this class reads it.
     */
    var storeSelectorPresenter: ShippingType? = null

    lateinit var titleText: TextView

    lateinit var editImg: IconTextView

    lateinit var shippingTime: TextView

    lateinit var shippingTimeGroup: Group

    lateinit var deliveryStore: TextView

    lateinit var deliverGroup: Group

    init {
        // Inflating with this view as root attaches the layout directly, so every findViewById
        // below searches this view's own children and must run before any lateinit field is read.
        ViewGroup.inflate(context, R.layout.shoppingcart_retail_store_selector, this).apply {
            titleText = findViewById(R.id.shoppingcart_retail_store_selector_title_text)
            editImg = findViewById(R.id.shoppingcart_retail_store_selector_edit_img)
            shippingTime = findViewById(R.id.shoppingcart_retail_store_selector_shipping_time)
            shippingTimeGroup = findViewById(R.id.shoppingcart_retail_store_selector_shipping_time_group)
            deliveryStore = findViewById(R.id.shoppingcart_retail_store_selector_delivery_store)
            deliverGroup = findViewById(R.id.shoppingcart_retail_store_selector_deliver_group)
        }
    }

}
