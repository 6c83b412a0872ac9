package coupon

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row view of one section of a coupon list; its rows are stacked in it vertically.
 */
class CouponSectionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
