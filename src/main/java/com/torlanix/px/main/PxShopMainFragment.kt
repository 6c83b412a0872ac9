package com.torlanix.px.main

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.settings.AppSettings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import handlers.DelegatingHandler
import service.ServiceType
import shopmain.PxShopPagerAdapter
import welcomepage.RetailStoreChannel

/**
 * Home page of a PX shop: a strip of the shop's retail store channels over a pager with one page
 * a channel (home, retail store or CMS page). The selected tab takes its channel's colour.
 */
class PxShopMainFragment : Fragment() {

    lateinit var adapter: PxShopPagerAdapter

    /** While set, a change of the service type does not switch pages. */
    var ignoreServiceTypeChange: Boolean = false

    /** When set, the next change of the service type is dropped (the observer clears it). */
    var skipNextServiceTypeChange: Boolean = false

    private var pager: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val tabLayout = TabLayout(context).apply {
            id = View.generateViewId()
            tabMode = TabLayout.MODE_SCROLLABLE
        }
        val pager = ViewPager2(context).apply { id = View.generateViewId() }
        root.addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        adapter = PxShopPagerAdapter(this, 0).apply {
            channelList = AppSettings(context).retailStoreChannels
        }
        pager.adapter = adapter
        this.pager = pager
        TabLayoutMediator(tabLayout, pager, DelegatingHandler(this, root)).attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                paintTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                paintTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        return root
    }

    /** Shows the page at [index]. */
    fun selectPage(index: Int) {
        pager?.currentItem = index
    }

    /** The page of the channel for [serviceType]; the first page when no channel is for it. */
    fun getPageIndex(serviceType: ServiceType): Int =
        adapter.channelList.indexOfFirst { (it as RetailStoreChannel).typeDef.equals(serviceType.value, ignoreCase = true) }
            .coerceAtLeast(0)

    /** Rebuilds the options menu items of the page. */
    fun setupMenuItems() {
        activity?.invalidateOptionsMenu()
    }

    /** A selected tab shows white text on its channel's colour, the others black on white. */
    private fun paintTab(tab: TabLayout.Tab, selected: Boolean) {
        val textView = tab.customView as? TextView ?: return
        (textView.background as? GradientDrawable)?.setColor(
            if (selected) adapter.getTabColor(tab.position) else Color.WHITE
        )
        textView.setTextColor(if (selected) Color.WHITE else Color.BLACK)
    }
}
