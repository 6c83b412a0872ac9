package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ActionDispatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import selectstore.SelectStoreTabAdapter

/**
 * The retail store picker of a PX shop: one tab a way to pick the store (pickup store list,
 * delivery address, area, history), in the order of the tab types it was opened with, starting
 * on the tab at the given index.
 */
class SelectRetailStoreFragment : ActionBarFragment() {

    /** The tab type values of this picker's tabs, in order (see [TabType]). */
    val tabTypes: ArrayList<String> by lazy {
        arguments?.getStringArrayList(ARG_TAB_TYPES) ?: getDefaultSelectRetailStorePageTabTypes()
    }

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        tabLayout = TabLayout(context)
        viewPager = ViewPager2(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(viewPager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager.adapter = SelectStoreTabAdapter(this, tabTypes)
        TabLayoutMediator(tabLayout, viewPager, ActionDispatcher(this)).attach()
        // A single way of picking needs no tab strip.
        tabLayout.visibility = if (tabTypes.size > 1) View.VISIBLE else View.GONE
        if (savedInstanceState == null) {
            val index = arguments?.getInt(ARG_TAB_INDEX, 0) ?: 0
            if (index in tabTypes.indices) viewPager.setCurrentItem(index, false)
        }
    }

    /** Shows or hides the tab strip (a page that opens its own sub-screen hides it). */
    fun setTabVisible(visible: Boolean) {
        if (::tabLayout.isInitialized) {
            tabLayout.visibility = if (visible && tabTypes.size > 1) View.VISIBLE else View.GONE
        }
    }

    /** A tab of the picker, by the value carried in [tabTypes]. */
    enum class TabType(val value: String) {
        Pickup("Pickup"),
        Delivery("Delivery"),
        Area("Area"),
        History("History");

        companion object {
            /** The tab of [value], or null for a value no tab has. */
            @JvmStatic
            fun fromValue(value: String?): TabType? = values().find { it.value.equals(value, ignoreCase = true) }
        }
    }

    /** The kind of store a tab picks, by the tab type value; a value no kind has is UNKNOWN. */
    enum class RetailStoreType(val value: String) {
        PICKUP(TabType.Pickup.value),
        DELIVERY(TabType.Delivery.value),
        AREA(TabType.Area.value),
        HISTORY(TabType.History.value),
        UNKNOWN("");

        companion object {
            @JvmStatic
            fun from(value: String?): RetailStoreType =
                values().find { it != UNKNOWN && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }

    /** The default tabs, under the name the product filter's store entry uses. */
    object Entry {
        @JvmStatic
        fun defaultEntry(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    /** The default tabs, under the name the checkout's store selector uses. */
    object Arguments {
        @JvmStatic
        fun create(): ArrayList<String> = getDefaultSelectRetailStorePageTabTypes()
    }

    companion object {
        /** Argument: the tab type values, an ArrayList of String. */
        const val ARG_TAB_TYPES = "arg_select_retail_store_tab_types"

        /** Argument: the index of the tab shown first. */
        const val ARG_TAB_INDEX = "arg_select_retail_store_tab_index"

        /** Argument: what to do once a store is picked: a [com.torlanix.px.PxStoreConfig.ReturnMode] value, or the id of the page to open. */
        const val ARG_RETURN_MODE = "arg_select_retail_store_return_mode"

        /** The picker's usual tabs: delivery first, then pickup (index 1). */
        @JvmStatic
        fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> =
            arrayListOf(TabType.Delivery.value, TabType.Pickup.value)
    }
}
