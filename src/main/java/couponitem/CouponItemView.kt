package couponitem

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.CartItemData
import promotiontag.PromotionTag

/**
 * One line of the shopping cart's coupon block: the applied discount's title on the left and its
 * amount or count on the right.
 */
class CouponItemView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val valueView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        valueView.gravity = Gravity.END
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows a line of the coupon block; the cart builds every line as a [PromotionTag]. */
    fun setData(row: CartItemData) {
        val tag = row as PromotionTag
        titleView.text = tag.title
        valueView.text = tag.value
    }
}
