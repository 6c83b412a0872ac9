package couponselector

import androidx.lifecycle.Observer
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment

/**
 * The coupon selector's page events: [kind] 0 closes the page (its close event), 1 opens the coupon
 * page of a (sale page id, store category id) pair (its navigate event).
 */
class FragmentObserver(private val fragment: CouponSelectorFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.activity?.onBackPressed()
            else -> {
                val target = value as? Pair<*, *> ?: return
                val salePageId = (target.first as? Number)?.toLong() ?: return
                val storeCategoryId = (target.second as? Number)?.toLong() ?: return
                fragment.navigateToCyteRoPage(salePageId, storeCategoryId)
            }
        }
    }
}
