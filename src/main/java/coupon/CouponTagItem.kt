package coupon

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row view holding a coupon's tags, side by side.
 */
class CouponTagItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
