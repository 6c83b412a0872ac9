/*
 * Observer for the shop main fragment with two roles chosen by `type`. Type 0 reacts to
 * service-type changes by switching pages. Any other type reacts to sidebar state and rebuilds the
 * menu items when the sidebar closes.
 */
package shopmain

import androidx.lifecycle.Observer
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.main.PxShopMainFragment
import service.ServiceType

class PxShopObserver(
    val fragment: PxShopMainFragment,
    val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws when the value is null or of another type.
                val serviceType: ServiceType = value as ServiceType

                // Checked in order: the ignore flag wins, the skip flag consumes exactly one
                // change and resets itself, RetailStore switches nothing, and any other type
                // selects its page.
                when {
                    fragment.ignoreServiceTypeChange -> return
                    fragment.skipNextServiceTypeChange -> fragment.skipNextServiceTypeChange = false
                    serviceType.value == ServiceType.RetailStore.value -> {
                    }
                    else -> {
                        fragment.selectPage(fragment.getPageIndex(serviceType))
                        return
                    }
                }
            }
            else -> {
                val open: NyBaseDrawerActivity.SidebarState = value as NyBaseDrawerActivity.SidebarState

                if (!open.opened) {
                    fragment.setupMenuItems()
                }
            }
        }
    }
}
