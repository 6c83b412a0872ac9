package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import loyalty.LoyaltyPointViewData
import java.math.BigDecimal

/**
 * The cart page's loyalty point row above the footer: a check box to pay part of the cart with
 * points (how many points and what they take off), and the cart's prompt below it. Turning the
 * box on or off reports the choice through [onDataChanged].
 */
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var listener: ((Boolean, BigDecimal, BigDecimal) -> Unit)? = null
    private var divider: View? = null
    private var data: LoyaltyPointViewData? = null

    private val useCheckBox = CheckBox(context)
    private val promptText = TextView(context)

    /** Told (use points, points paid, discount) when the member turns point use on or off. */
    val onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)?
        get() = listener

    /** The divider line shown above this row, hidden together with it. */
    val dividerView: View?
        get() = divider

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        addView(useCheckBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(promptText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        useCheckBox.setOnCheckedChangeListener { button, isChecked ->
            val current = data
            // Only a change by the member is reported, not the state set by setData.
            if (current != null && button.isPressed) {
                if (isChecked) {
                    listener?.invoke(true, current.paidPoints, current.originalPrice)
                } else {
                    listener?.invoke(false, BigDecimal.ZERO, BigDecimal.ZERO)
                }
            }
        }
        visibility = View.GONE
    }

    fun setOnDataChanged(onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)?) {
        listener = onDataChanged
    }

    fun setDividerView(view: View?) {
        divider = view
        view?.visibility = visibility
    }

    /** Shows [viewData]: hidden for Hide, greyed out (only the prompt) for Unusable. */
    fun setData(viewData: LoyaltyPointViewData) {
        data = viewData
        val shown = viewData.displayType != LoyaltyPointDisplayType.Hide
        visibility = if (shown) View.VISIBLE else View.GONE
        divider?.visibility = visibility
        if (!shown) return

        useCheckBox.text = context.getString(
            R.string.shoppingcart_loyalty_point_use,
            viewData.paidPoints.stripTrailingZeros().toPlainString(),
            viewData.originalPrice.stripTrailingZeros().toPlainString(),
            viewData.totalBalancePoints.stripTrailingZeros().toPlainString()
        )
        useCheckBox.isChecked = viewData.loyaltyUsing
        useCheckBox.isEnabled = viewData.displayType == LoyaltyPointDisplayType.Usable
        promptText.text = viewData.prompt
        promptText.visibility = if (viewData.prompt.isEmpty()) View.GONE else View.VISIBLE
    }
}
