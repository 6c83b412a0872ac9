package ud

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import shopmain.PxShopPagerAdapter

/**
 * Follows a PX category page's sort order: the pager shows one page a shopping service of the shop
 * (each loading in the current order), and the tabs show only when there is more than one.
 */
class SalePageObserver(
    private val fragment: PxSalePageListMainFragment,
    private val pager: ViewPager2,
    private val tab: TabLayout,
    private val pagerAdapter: PxShopPagerAdapter,
    private val view: View,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val services = AppSettings.getInstance(view.context).getServices().map { ServicePageWrapper(it.type, it.title) }
        if (pagerAdapter.channelList != services) {
            val current = pager.currentItem
            pagerAdapter.channelList = services
            pagerAdapter.notifyDataSetChanged()
            pager.setCurrentItem(current.coerceAtMost((services.size - 1).coerceAtLeast(0)), false)
        }
        tab.visibility = if (services.size > 1) View.VISIBLE else View.GONE
        fragment.setActionBarTitle(fragment.viewModel.getCategoryName())
    }
}
