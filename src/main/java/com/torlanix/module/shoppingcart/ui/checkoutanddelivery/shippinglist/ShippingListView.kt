/*
 * Rebuilds the list from scratch on each call to setDisplayShippingTypeListWrapper: all radio rows
 * first, in list order, then one text note per display setting. Each row's listener reads the
 * `listener` field when tapped, not when built, so setOnShippingViewItemClickListener may be
 * called before or after the list is set.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.outfit.DisplayShippingTypeWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import shipping.radio.ShippingListItemClickListener
import shipping.radio.ShippingRadioView

/**
 * The checkout page's shipping type list: one [ShippingRadioView] row per shipping type (the
 * selected one checked), and the shop's shipping notes below; a row's taps go to the listener with
 * the row's position.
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
        // Drops the rows and notes of an earlier call, so repeated calls don't stack views.
        removeAllViews()
        wrappers.forEachIndexed { position, wrapper ->
            val row = ShippingRadioView(context)
            row.setOnCheckRadioClickListener(object : ShippingListItemClickListener {
                // These three do nothing; only the two overloads below forward to the listener,
                // adding the row's captured position.
                override fun onItemClick(position: Int, wrapper: DisplayShippingTypeWrapper) {}

                override fun onItemCheck(position: Int) {}

                override fun onOtherOptionClick(position: Int, wrapper: DisplayShippingTypeWrapper) {}

                override fun onShippingItemClick(wrapper: DisplayShippingTypeWrapper) {
                    // A row tap reports the check first, then the click, both with that row's
                    // index; e.g. the third wrapper reports 2 to each.
                    listener?.onItemCheck(position)
                    listener?.onItemClick(position, wrapper)
                }

                override fun onOtherOptionClick(wrapper: DisplayShippingTypeWrapper) {
                    listener?.onOtherOptionClick(position, wrapper)
                }
            })
            row.bind(position, wrapper, null)
            addView(row)
        }
        displaySettings?.forEach { setting ->
            val note = TextView(context)
            // Each text entry goes on its own line; a null list leaves the note's text null.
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
