package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ActionDispatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import selectstore.SelectStoreTabAdapter

/**
 * The retail store picker: one tab per store type of [tabTypes] (delivery address, pickup store,
 * area, history), opened on the tab at the index given in its arguments.
 */
class SelectRetailStoreFragment : Fragment() {

    /** The tabs' store types ([TabType] values), in tab order. */
    var tabTypes: ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getStringArrayList(ARG_TAB_TYPES)?.takeIf { it.isNotEmpty() }?.let { tabTypes = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabLayout = TabLayout(context)
        val viewPager = ViewPager2(context).apply {
            id = View.generateViewId()
            adapter = SelectStoreTabAdapter(this@SelectRetailStoreFragment, tabTypes)
        }
        TabLayoutMediator(tabLayout, viewPager, ActionDispatcher(this)).attach()
        // A single tab needs no tab bar.
        tabLayout.visibility = if (tabTypes.size > 1) View.VISIBLE else View.GONE

        val tabIndex = arguments?.getInt(ARG_TAB_INDEX, 0) ?: 0
        if (savedInstanceState == null && tabIndex in tabTypes.indices) {
            viewPager.setCurrentItem(tabIndex, false)
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /** The kind of store a tab picks from; [value] is how it is named in [tabTypes]. */
    enum class TabType(val value: String) {
        Delivery("Delivery"),
        Pickup("Pickup"),
        Area("Area"),
        History("History");

        companion object {
            /** The tab type named [value], or null for a name the app does not know. */
            @JvmStatic
            fun fromValue(value: String?): TabType? = values().firstOrNull { it.value == value }
        }
    }

    /** The default tabs, under the name the product filter's callers use. */
    object Entry {
        @JvmStatic
        fun defaultEntry(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    /** The default tabs, under the name the shopping cart uses. */
    object Arguments {
        @JvmStatic
        fun create(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    companion object {
        /** Argument keys: the tab types, the index of the tab shown first, what to do once a store is picked, and the page to continue to. */
        const val ARG_TAB_TYPES = "com.torlanix.px.selectstore.tabTypes"
        const val ARG_TAB_INDEX = "com.torlanix.px.selectstore.tabIndex"
        const val ARG_RETURN_MODE = "com.torlanix.px.selectstore.returnMode"
        const val ARG_PAGE_ID = "com.torlanix.px.selectstore.pageId"

        /** Delivery address first, then pickup store and the stores picked before. */
        fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> =
            arrayListOf(TabType.Delivery.value, TabType.Pickup.value, TabType.History.value)
    }
}
