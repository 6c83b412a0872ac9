package couponselector

import android.view.View
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import couponlist.CouponSelectorAdapter
import selector.CouponWrapper

/**
 * A tap on a row of [fragment]'s coupon list: a coupon or an option becomes the one selected of
 * its kind (a second tap clears it), a checkable coupon flips; the key-in keyboard closes.
 */
class CouponItemClickListener(private val fragment: CouponSelectorFragment) {

    fun onItemClick(adapter: CouponSelectorAdapter, position: Int, view: View) {
        fragment.hideKeyboard(view)
        when (val item = adapter.items[position]) {
            is CouponWrapper.CouponSectionItem -> {
                val select = !item.isSelected
                adapter.items.forEach { if (it is CouponWrapper.CouponSectionItem) it.isSelected = false }
                item.isSelected = select
            }
            is CouponWrapper.CouponCheckableItem -> item.isChecked = !item.isChecked
            is CouponWrapper.CouponOptionItem -> {
                val select = !item.isSelected
                adapter.items.forEach { if (it is CouponWrapper.CouponOptionItem) it.isSelected = false }
                item.isSelected = select
            }
        }
        adapter.notifyDataSetChanged()
    }
}
