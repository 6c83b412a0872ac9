/*
 * Supplies ViewPager2 with one fragment per tab, in the order of the given type strings. Each
 * string is resolved with TabType.fromValue and mapped to a new instance of the matching screen.
 * The adapter keeps no state beyond that list.
 */
package selectstore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.selectstore.SelectRetailStoreFragment.TabType.Area
import com.torlanix.px.selectstore.SelectRetailStoreFragment.TabType.Companion.fromValue
import com.torlanix.px.selectstore.SelectRetailStoreFragment.TabType.Delivery
import com.torlanix.px.selectstore.SelectRetailStoreFragment.TabType.History
import com.torlanix.px.selectstore.SelectRetailStoreFragment.TabType.Pickup
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment

class SelectStoreTabAdapter(
    fragment: Fragment,
    private val tabTypes: ArrayList<String>
) : FragmentStateAdapter(fragment) {
    /**
     * The page count equals the list size, and each position indexes the same list, so the list
     * order sets the page order.
     */
    override fun getItemCount(): Int = tabTypes.size

    override fun createFragment(position: Int): Fragment {
        // A fresh fragment is built on every call.
        return when (fromValue(tabTypes[position])) {
            Pickup -> {
                RetailStorePickupMainFragment()
            }
            Delivery -> {
                RetailStoreAddressSelectFragment()
            }
            Area -> {
                SelectAreaFragment().apply {
                    arguments = Bundle().apply {
                        // The area picker always opens with retail store enable mode switched off.
                        putBoolean("arg_is_retail_store_enable_mode", false)
                    }
                }
            }
            History -> {
                HistoryRetailStore()
            }
            else -> {
                // A string resolving to none of the four handled types ends in an exception. Every
                // entry in tabTypes must map to one of them.
                throw IllegalStateException()
            }
        }
    }
}
