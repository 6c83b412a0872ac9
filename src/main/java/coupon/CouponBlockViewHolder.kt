/*
 * Binds a coupon block row on the check-sale page. It fills a container with one CouponItemView
 * per coupon usage, sends taps on the whole row to the coupon listener, and shows the hint only
 * when a usable coupon exists.
 */
package coupon

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.brivanor.registration.IdRes2
import app.shoppingcart.checksalepage.CheckSaleCallbacks
import app.shoppingcart.checksalepage.CheckSalePageAdapter.ItemViewHolder
import app.util2.lazyFindViewIn as lazyFindViewById
import app.util2.CartItemData
import couponitem.CouponItemView

class CouponBlockViewHolder(
    view: View,
    val couponListener: CheckSaleCallbacks.CouponListener
) :
    ItemViewHolder(view) {
    private val usageContainer = view.lazyFindViewById<LinearLayout>(IdRes2.coupon_usage_container)
    private val hintView = view.lazyFindViewById<TextView>(IdRes2.coupon_hint)

    override fun bind(item: CartItemData) {
        // Only CouponBlockWrapper items may reach this holder; any other CartItemData makes this
        // cast throw ClassCastException.
        item as CouponBlockWrapper

        // Recycled holders keep their old children, so clearing first stops coupon views from
        // piling up across binds.
        usageContainer.value.removeAllViews()
        item.couponUsages.forEach {
            usageContainer.value.addView(
                CouponItemView(itemView.context).apply {
                    setData(it)
                }
            )
        }
        itemView.setOnClickListener {
            couponListener.onCouponClick()
        }

        hintView.value.visibility = if (!item.hasUsableCoupon) View.GONE else View.VISIBLE
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
