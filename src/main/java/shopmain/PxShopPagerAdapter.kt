/*
 * ViewPager2 adapter whose list content and page factory depend on `type`. Type 0 builds pages
 * from RetailStoreChannel entries by store type. Type 1 gives each ServicePageWrapper a sale-page
 * list fragment, and type 2 calls FragmentProvider factories. Type 3 comes from the activity
 * constructor and returns each TabItem's stored fragment. The item count is the list size for
 * every type.
 */
package shopmain

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.ShopHomePageFragmentV4
import com.torlanix.px.salepagelist.PxSalePageListFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.PxStoreConfig.StoreType
import com.torlanix.px.main.PxShopTab
import com.torlanix.trace.pager.TraceListTabFragment
import search.filter.FragmentProvider
import welcomepage.RetailStoreChannel

class PxShopPagerAdapter : FragmentStateAdapter {
    val type: Int
    /**
     * The first constructor starts every type with an empty list, so pages exist only after the
     * list is reassigned.
     */
    var channelList: List<Any>

    constructor(fragment: Fragment, adapterType : Int) : super(fragment) {
        this.type = adapterType
        channelList = when (type) {
            1 -> listOf()
            2 -> listOf()
            else -> arrayListOf<ServicePageWrapper>()
        }
    }

    /**
     * Type 3 has no companion constant and is handled by the `else` branches.
     */
    constructor(fragmentActivity: FragmentActivity, list: List<TraceListTabFragment.TabItem>) : super(fragmentActivity) {
        this.type = 3
        this.channelList = list
    }

    /** The tabs of the channels (text and icon); valid only for type 0, where every element is a RetailStoreChannel. */
    val tabs: List<PxShopTab>
        get() = channelList.map { PxShopTab((it as RetailStoreChannel).displayText, it.icon) }

    /**
     * Valid only when the list holds RetailStoreChannel entries; any other element throws
     * ClassCastException.
     */
    fun getPageType(position: Int) = StoreType.from((channelList[position] as RetailStoreChannel).type)

    fun getTabColor(position: Int): Int {
        val color = (channelList[position] as RetailStoreChannel).tabColor
        // An empty colour falls back to a fixed grey. A non-empty one must be a string
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        return if (color.isNotEmpty()) {
            Color.parseColor(color)
        } else {
            Color.parseColor("#666666")
        }
    }

    override fun getItemCount(): Int {
        return when (type) {
            PX_SHOP_PAGER_ADAPTER_TYPE_V4 -> {
                channelList.size
            }
            PX_SHOP_PAGER_ADAPTER_TYPE_COLLECTION_PAGE -> {
                channelList.size
            }
            PX_SHOP_PAGER_ADAPTER_TYPE_TRACE -> {
                channelList.size
            }
            else -> channelList.size
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (type) {
            PX_SHOP_PAGER_ADAPTER_TYPE_V4 -> {
                when {
                    // Home gets the home page, RetailStore gets a blank fragment, and any other
                    // store type loads a custom page by the channel's customPageId.
                    getPageType(position) == StoreType.Home -> ShopHomePageFragmentV4()
                    getPageType(position) == StoreType.RetailStore -> Fragment()
                    else -> CustomPageFragment.newInstance((channelList[position] as RetailStoreChannel).customPageId, true, false)
                }
            }
            PX_SHOP_PAGER_ADAPTER_TYPE_COLLECTION_PAGE -> {
                val item = channelList[position] as ServicePageWrapper
                PxSalePageListFragment().apply {
                    arguments = Bundle().apply {
                        // The whole wrapper travels in the arguments under this key, which the
                        // list fragment must read back with the same string.
                        putParcelable("com.torlanix.px.salepagelist.PxSalePageListFragment.page.type", item)
                    }
                }
            }
            PX_SHOP_PAGER_ADAPTER_TYPE_TRACE -> {
                (channelList[position] as FragmentProvider).provider.invoke()
            }
            else -> (channelList[position] as TraceListTabFragment.TabItem).fragment
        }
    }

    companion object {
        private const val PX_SHOP_PAGER_ADAPTER_TYPE_V4 = 0
        private const val PX_SHOP_PAGER_ADAPTER_TYPE_COLLECTION_PAGE = 1
        private const val PX_SHOP_PAGER_ADAPTER_TYPE_TRACE = 2
    }
}
