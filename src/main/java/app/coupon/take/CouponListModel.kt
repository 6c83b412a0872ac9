package app.coupon.take

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The coupon code box of a coupon list, a view placed above the list: it shows what happens to an
 * entered code and hands the code to the presenter it is given.
 */
abstract class CouponListModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), CouponCodeMessageView {

    abstract fun setPresenter(presenter: CouponCodeView)
}
