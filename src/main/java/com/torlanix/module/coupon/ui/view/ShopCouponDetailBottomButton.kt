package com.torlanix.module.coupon.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.torlanix.R
import com.torlanix.data.model.php.PhpCouponItem
import theme.ThemeManager

/**
 * The action button at the bottom of the shop coupon detail page: use a held coupon, wait while a
 * request runs, or show that the coupon can no longer be used.
 */
class ShopCouponDetailBottomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** A held coupon: the button uses it through [listener]. */
    fun showCouponItem(item: PhpCouponItem, listener: View.OnClickListener) {
        showUse(item, listener)
    }

    /** A member's own coupon, used online only: the button uses it through [listener]. */
    fun showUseCoupon(item: PhpCouponItem, listener: View.OnClickListener) {
        showUse(item, listener)
    }

    private fun showUse(item: PhpCouponItem, listener: View.OnClickListener) {
        ThemeManager.getInstance().applyButtonTheme(this)
        if (item.coupon.user_usage_status) {
            setText(R.string.coupon_list_alreadyuse)
            isEnabled = false
            setOnClickListener(null)
        } else {
            setText(R.string.coupon_using)
            isEnabled = true
            setOnClickListener(listener)
        }
    }

    /** A request for the coupon is running. */
    fun showProgress() {
        isEnabled = false
    }

    /** The coupon's period is over. */
    fun showExpired() {
        setText(R.string.coupon_detail_expired)
        isEnabled = false
        setOnClickListener(null)
    }
}
