package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.outfit.DisplayShippingTypeWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import shipping.radio.ShippingListItemClickListener

/**
 * The checkout page's shipping type list: one radio row per shipping type (the selected one
 * checked), each with an "other options" link when the type has more than one delivery type, and
 * the shop's shipping notes below.
 */
class ShippingListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private var listener: ShippingListItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnShippingViewItemClickListener(listener: ShippingListItemClickListener?) {
        this.listener = listener
    }

    fun setDisplayShippingTypeListWrapper(
        wrappers: List<DisplayShippingTypeWrapper>,
        displaySettings: List<ShopShippingTypeDisplaySettingDetail>?,
    ) {
        removeAllViews()
        wrappers.forEachIndexed { position, wrapper ->
            val radio = RadioButton(context)
            radio.text = wrapper.displayShippingType.name
            radio.isChecked = wrapper.isSelected
            radio.setOnClickListener {
                listener?.onItemCheck(position)
                listener?.onItemClick(position, wrapper)
            }
            addView(radio)
            if ((wrapper.displayShippingType.deliveryTypeList?.size ?: 0) > 1) {
                val otherOption = TextView(context)
                otherOption.text = context.getString(com.torlanix.R.string.shoppingcart_shipping_other_option)
                otherOption.setOnClickListener { listener?.onOtherOptionClick(position, wrapper) }
                addView(otherOption)
            }
        }
        displaySettings?.forEach { setting ->
            val note = TextView(context)
            note.text = setting.displayText?.joinToString("\n")
            setting.colorCode?.let {
                try {
                    note.setTextColor(Color.parseColor(it))
                } catch (e: IllegalArgumentException) {
                    // An unreadable colour keeps the default text colour.
                }
            }
            addView(note)
        }
    }
}
