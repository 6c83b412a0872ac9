/*
 * Custom ConstraintLayout that inflates the retail-store selector layout into itself in its init
 * block. It then binds the title, change button, shipping-time and delivery-store views to public
 * properties for callers to fill in.
 */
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
     * Starts as null, and nothing in this class assigns it.
     */
    var currentMode: ShippingType? = null

    lateinit var titleText: TextView

    lateinit var changeButton: IconTextView

    lateinit var timeText: TextView

    lateinit var timeLayout: Group

    lateinit var storeText: TextView

    lateinit var storeLayout: Group

    /**
     * The views are bound during construction, so every lateinit property is set by the time the
     * constructor returns.
     */
    init {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view. Each findViewById inside apply therefore searches the selector's own hierarchy.
        ViewGroup.inflate(context, R.layout.shoppingcart_retail_store_selector, this).apply {
            titleText = findViewById(R.id.shoppingcart_retail_store_selector_title_text)
            changeButton = findViewById(R.id.shoppingcart_retail_store_selector_edit_img)
            timeText = findViewById(R.id.shoppingcart_retail_store_selector_shipping_time)
            timeLayout = findViewById(R.id.shoppingcart_retail_store_selector_shipping_time_group)
            storeText = findViewById(R.id.shoppingcart_retail_store_selector_delivery_store)
            storeLayout = findViewById(R.id.shoppingcart_retail_store_selector_deliver_group)
        }
    }

}
