/*
 * Hosts two child screens in separate containers, the pickup store list and an area picker, and
 * shows one at a time. onViewCreated adds both once, showing the list. The radio group's listener
 * then calls showMode to swap them, and back presses go to whichever one is visible. Both children
 * are looked up by tag, so the tags must match everywhere.
 */
package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.storepickup.CheckedChangeListener
import util2.ShoppingCartDataManager

class RetailStorePickupMainFragment : ActionBarFragment(), ShoppingCartDataManager {
    companion object {
        const val initialPosition: Int = 0
    }
    /**
     * Name shows the list and hides the area picker; Area does the reverse.
     */
    enum class PickupMode {
        Name,
        Area
    }
    override fun onBackPressed(): Boolean {
        val fm = childFragmentManager

        // These are non-null casts, so this throws if it runs before onViewCreated has added both
        // children.
        val pickupListFragment =
            fm.findFragmentByTag("RetailStorePickupListFragment") as RetailStorePickupListFragment
        val areaListFragment =
            fm.findFragmentByTag("SelectAreaFragment") as SelectAreaFragment

        // The list is checked first; if neither child is visible, false is returned.
        return when {
            pickupListFragment.isVisible -> pickupListFragment.onBackPressed()
            areaListFragment.isVisible -> areaListFragment.onBackPressed()
            else -> false
        }
    }

    fun showMode(mode: PickupMode) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()

        val pickupListFragment: Fragment? = fm.findFragmentByTag("RetailStorePickupListFragment")
        val areaListFragment: Fragment? = fm.findFragmentByTag("SelectAreaFragment")

        // A child that is missing is skipped, and the hide and show go through one transaction.
        when (mode) {
            PickupMode.Area -> {
                pickupListFragment?.let { ft.hide(it) }
                areaListFragment?.let { ft.show(it) }
            }
            PickupMode.Name -> {
                pickupListFragment?.let { ft.show(it) }
                areaListFragment?.let { ft.hide(it) }
            }
        }
        ft.commitAllowingStateLoss()
    }
    private lateinit var modeSwitch: RadioGroup
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val v = inflater.inflate(LayoutRes.fragment_retail_store_pickup_main, container, false)
        modeSwitch = v.findViewById(IdRes2.retail_store_pickup_switch)
        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the fragment manager restores the children under their tags, so they
        // are added only when absent.
        if (childFragmentManager.findFragmentByTag("RetailStorePickupListFragment") == null) {
            val pickupListFragment = RetailStorePickupListFragment()
            val selectAreaFragment = SelectAreaFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_is_retail_store_enable_mode", true)
                }
            }
            // The starting state matches Name mode.
            childFragmentManager.beginTransaction()
                    .add(IdRes2.retail_store_pickup_list_container, pickupListFragment, "RetailStorePickupListFragment")
                    .add(IdRes2.retail_store_pickup_area_container, selectAreaFragment, "SelectAreaFragment")
                    .show(pickupListFragment)
                    .hide(selectAreaFragment)
                    .commitAllowingStateLoss()
        }
        // The listener is set on every view creation, because each new view brings a new radio
        // group.
        modeSwitch.setOnCheckedChangeListener(CheckedChangeListener(this))
    }
}
