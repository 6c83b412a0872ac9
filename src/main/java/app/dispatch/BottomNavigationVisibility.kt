/*
 * Controls the bottom navigation bar of the current activity: updateVisibility hides it for listed
 * activity classes, for routes named by ModuleRegistry and for listed fragment types, and shows it
 * otherwise, while syncSelectedItem keeps the highlighted tab in step with the shown fragment. The
 * selected tab id lives in a private SharedPreferences file, so it persists across activities and
 * restarts; saveSelectedId writes it and getSelectedTab maps it back to a BottomNavigationItem.
 * Each view access looks up R.id.bottom_navigation_view and does nothing when the activity has no
 * such view.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import app.extensions.getFragmentFromActivity
import app.extensions.getFragmentNameFromActivity
import app.modules.ModuleRegistry
import com.torlanix.installment.BankListFragment
import com.torlanix.brivanor.BrivanorSettingFragment
import com.torlanix.brivanor.BrivanorStoreMemberBindingFragment
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.BottomNavigationItem
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.PxWebViewActivityPageFragment
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment

object BottomNavigationVisibility {

    /**
     * Conditions are tried in order and the first true one wins, but every branch except else
     * hides, so order only lets isForceHide skip the lookups. A null activity changes nothing,
     * whichever branch matches, since each branch reaches the view through activity?.
     */
    fun updateVisibility(activity: Activity?, isForceHide: Boolean) {
        when {
            isForceHide -> hideBottomNav(activity)
            activity?.componentName?.className == ModuleRegistry.getNoBottomNavRoutes().primaryActivityName() -> hideBottomNav(activity)
            activity?.componentName?.className == ModuleRegistry.getNoBottomNavRoutes().secondaryActivityName() -> hideBottomNav(activity)
            activity?.componentName?.className == SelectRetailStoreActivity::class.java.name -> hideBottomNav(activity)
            // Compares the current fragment's name with names ModuleRegistry supplies, so those
            // routes are hidden without their fragment classes being referenced here.
            activity?.getFragmentNameFromActivity() == ModuleRegistry.getNoBottomNavRoutes().primaryFragmentName() -> hideBottomNav(activity)
            activity?.getFragmentNameFromActivity() == ModuleRegistry.getNoBottomNavRoutes().secondaryFragmentName() -> hideBottomNav(activity)
            activity?.getFragmentNameFromActivity() == ModuleRegistry.getExtraRoutes().fragmentName() -> hideBottomNav(activity)
            // The is checks also match subclasses, and getFragmentFromActivity runs again for each
            // check.
            activity?.getFragmentFromActivity() is MemberLevelDescriptionFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is MemberRightFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is PrivacyFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is BankListFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is LocationRefereeListFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is RefereeEmployeeListFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is BrivanorSettingFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is BrivanorStoreMemberBindingFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is PxWebViewWithControlsFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is PxWebViewActivityPageFragment -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is RetailStorePickupMap -> hideBottomNav(activity)
            activity?.getFragmentFromActivity() is PayPromotionWebViewFragment -> hideBottomNav(activity)
            else -> {
                activity?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * 同步目前選到的 item 與目前的 activity 一致
     */
    fun syncSelectedItem(activity: Activity?) {
        // Only these four fragment types update the stored tab; with any other fragment the last
        // saved id stays, so the bar keeps showing the previously selected tab.
        if (activity != null) {
            activity.getFragmentFromActivity()?.let {
                when (it) {
                    is SearchPageFragment -> activity.saveSelectedId(R.id.navigation_search)
                    is ShopMainFragmentV2 -> activity.saveSelectedId(R.id.navigation_home)
                    is BrivaNorFragmentV2 -> activity.saveSelectedId(R.id.navigation_brivanor)
                    is TraceListTabFragment -> activity.saveSelectedId(R.id.navigation_trace)
                }
            }
        }
        // Reads the tab back from preferences, so the bar shows the id just saved above or, if
        // none was saved, one stored earlier.
        if (activity != null) {
            activity.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.setSelectedItem(
                getSelectedTab(activity))
        }
    }

    /**
     * 取出目前是哪一個 navigation item selected
     * @param context Context
     * @return 目前 selected 的 BottomNavigationItem
     */
    fun getSelectedTab(context: Context): BottomNavigationItem {
        // 目前還是用 navigation_home 作為預設值
        val id = context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
            .getInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", R.id.navigation_home)

        // navigation_shoppingcart maps to SHOPPING_CART though syncSelectedItem never saves it;
        // any unlisted id, like the navigation_home default, yields HOME.
        return when (id) {
            R.id.navigation_trace -> BottomNavigationItem.TRACE
            R.id.navigation_shoppingcart -> BottomNavigationItem.SHOPPING_CART
            R.id.navigation_search -> BottomNavigationItem.SEARCH
            R.id.navigation_brivanor -> BottomNavigationItem.MEMBER_ZONE
            else -> BottomNavigationItem.HOME
        }
    }

    /**
     * GONE, so the bar takes no layout space.
     */
    fun hideBottomNav(activity: Activity?) {
        activity?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.visibility = View.GONE
    }

    /**
     * 儲存目前選到的 item 到 SharedPreference
     * @param id item 的 id
     */
    fun Context.saveSelectedId(@IdRes id: Int) {
        // commit writes synchronously and its success result is ignored; getSelectedTab reads the
        // same file and key.
        this.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
            .edit()
            .putInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", id)
            .commit()
    }
}
