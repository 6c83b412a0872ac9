/*
 * A five-item bottom navigation bar that keeps track of the selected tab, shows badges and sends
 * taps to their screens. At construction it inflates its layout, restores the last tab from a
 * private SharedPreferences key, and then sets up each item's accessibility text, label and icon
 * glyph. It binds QBadgeView badges: the trace and cart badges follow LiveData counts through
 * BadgeCountObserver, and the member badge shows a fixed "N" when a member feature applies.
 * Selection is shown by switching each icon between an outline glyph and a solid glyph. onClick
 * ignores repeat taps within one second, stores the chosen tab, navigates and logs an analytics
 * event. The context must be both an Activity and a LifecycleOwner.
 */
package com.torlanix.views

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import app.cdn.findCurrentFragment
import app.cms.AppConfig
import app.common.ArrayUtils
import app.common.CartCountRepository
import app.common.FavoriteStore
import app.dispatch.AppContextHolder
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.drawable.applyIconFont
import feature.MemberFeature
import app.nav.AppNavigator
import veltero.VelteRo
import routing.AppRouter.buildRoute
import routing.AppRouter
import app.rx.AnalyticsTracker
import d3.SalePageNavigator
import app.ui.nav.BadgeCountObserver
import app.util.MemberPreferences
import com.torlanix.brivanor.BrivaNorType
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import app.ui.nav.TraceNavItemFinder
import db.CacheHelper
import badge.BadgeView
import badge.QBadgeView

class NyBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, defaultValue), View.OnClickListener {

    /**
     * Time of the last accepted tap, used by the one-second debounce in onClick; only this class
     * can write it.
     */
    @VisibleForTesting
    var lastClickTime: Long = 0L
        private set
    /**
     * Assigned in init before its count observer is registered, so the observer never meets an
     * uninitialised badge.
     */
    lateinit var traceBadge: BadgeView
    lateinit var shoppingCartBadge: BadgeView
    private lateinit var brivaNorBadge: BadgeView

    @VisibleForTesting
    val home: View by lazy { findViewById<View>(IdRes2.navigation_home) }

    /**
     * Located by TraceNavItemFinder rather than by id; the !! throws on first access if the finder
     * returns null.
     */
    val trace: View by lazy { TraceNavItemFinder(this).invoke()!! }

    val shoppingCart: View by lazy { findViewById<View>(IdRes2.navigation_shoppingcart) }

    val search: View by lazy { findViewById<View>(IdRes2.navigation_search) }

    val brivaNor: View by lazy { findViewById<View>(IdRes2.navigation_brivanor) }

    companion object {
        /**
         * Passed to LinearLayout as the default style attribute.
         */
        private const val defaultValue = 0
    }

    init {
        // Must come first, because the lazy item views below look up ids inside the inflated
        // layout.
        View.inflate(context, LayoutRes.bottom_navigation_view, this)
        val preference = context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
        // A stored value maps to a tab only when it equals one of the IdRes2 item ids; a missing
        // or unknown value falls back to HOME.
        val selectedId = preference.getInt(
            "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
            IdRes2.navigation_home
        )
        // Runs before setupItem because setupItem picks the outline or solid glyph from the icon's
        // isSelected state.
        setSelectedItem(
            when (selectedId) {
                IdRes2.navigation_home -> BottomNavigationItem.HOME
                IdRes2.navigation_trace -> BottomNavigationItem.TRACE
                IdRes2.navigation_shoppingcart -> BottomNavigationItem.SHOPPING_CART
                IdRes2.navigation_search -> BottomNavigationItem.SEARCH
                IdRes2.navigation_brivanor -> BottomNavigationItem.MEMBER_ZONE
                else -> BottomNavigationItem.HOME
            }
        )
        setupItem(this.home, BottomNavigationItem.HOME)
        setupItem(this.trace, BottomNavigationItem.TRACE)
        setupItem(this.shoppingCart, BottomNavigationItem.SHOPPING_CART)
        setupItem(this.search, BottomNavigationItem.SEARCH)
        setupItem(this.brivaNor, BottomNavigationItem.MEMBER_ZONE)

        // The badge attaches to each item's badge anchor view, not to the item itself.
        val traceBadgeView = QBadgeView(context)
        traceBadgeView.bindTarget(this.trace.findViewById(IdRes2.bottom_navigation_view_item_badge))
        traceBadgeView.setBadgeTextSize(11f, true)
        traceBadgeView.setShowShadow(false)
        traceBadgeView.invalidate()
        traceBadge = traceBadgeView
        // The cast throws if the context is not a LifecycleOwner; the observer lives as long as
        // that owner.
        FavoriteStore(context).favoriteCount.observe(
            context as LifecycleOwner,
            BadgeCountObserver(this, 1)
        )

        val shoppingCartBadgeView = QBadgeView(context)
        shoppingCartBadgeView.bindTarget(this.shoppingCart.findViewById(IdRes2.bottom_navigation_view_item_badge))
        shoppingCartBadgeView.setBadgeTextSize(11f, true)
        shoppingCartBadgeView.setShowShadow(false)
        shoppingCartBadgeView.invalidate()
        shoppingCartBadge = shoppingCartBadgeView
        CartCountRepository.cartCount.observe(
            context as LifecycleOwner,
            BadgeCountObserver(this, 0)
        )

        val brivaNorBadgeView = QBadgeView(context)
        brivaNorBadgeView.bindTarget(this.brivaNor.findViewById(IdRes2.bottom_navigation_view_item_badge))
        brivaNorBadgeView.setBadgeTextSize(11f, true)
        brivaNorBadgeView.setShowShadow(false)
        brivaNorBadgeView.invalidate()
        brivaNorBadge = brivaNorBadgeView

        // The "N" badge shows while an enabled member feature still applies to the member's type
        val memberPreferences = MemberPreferences(context)
        // Needs a cached account and at least one enabled feature whose rule matches. For example,
        // with MemberModule enabled and a type of "normal" in any case the result is true; with
        // only LocationMember enabled and a type equal to LocationVip's name the result is false.
        val hasBrivaNor = ArrayUtils.hasCachedAccount() && listOf(
            MemberFeature.MemberModule, MemberFeature.LocationMember
        ).any {
            AppConfig.isModuleEnabled(it) && when (it) {
                MemberFeature.MemberModule -> {
                    // An empty type is treated the same as Normal; the comparison ignores case.
                    memberPreferences.typeDef.isEmpty() ||
                            memberPreferences.typeDef.equals(
                                BrivaNorType.Normal.getName(),
                                true
                            )
                }
                MemberFeature.LocationMember -> {
                    !memberPreferences.typeDef.equals(
                        BrivaNorType.LocationVip.getName(),
                        true
                    )
                }
                else -> {
                    // Any other feature never counts.
                    false
                }
            }
        }

        when (hasBrivaNor) {
            true -> {
                // The cast holds because brivaNorBadge was assigned a QBadgeView above.
                val badge = brivaNorBadge as QBadgeView
                badge.setBadgeText("N")
                badge.badgeNumber = 1
                badge.updateState()
                badge.invalidate()
            }
            // Clears the text when no member feature applies.
            false -> (brivaNorBadge as QBadgeView).setBadgeText(null)
        }

        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Outline glyph for an item that is not selected; getSelectedIconRes gives the solid glyph for
     * the same item.
     */
    fun getIconRes(itemId: BottomNavigationItem) = when (itemId) {
        BottomNavigationItem.HOME -> StringRes2.icon_home
        BottomNavigationItem.TRACE -> StringRes2.icon_common_fav
        BottomNavigationItem.SHOPPING_CART -> StringRes2.icon_cart
        BottomNavigationItem.SEARCH -> StringRes2.icon_common_search
        BottomNavigationItem.MEMBER_ZONE -> StringRes2.icon_account
    }

    fun getSelectedIconRes(itemId: BottomNavigationItem) = when (itemId) {
        BottomNavigationItem.HOME -> StringRes2.icon_home_solid
        BottomNavigationItem.TRACE -> StringRes2.icon_common_fav_active
        BottomNavigationItem.SHOPPING_CART -> StringRes2.icon_cart_solid
        BottomNavigationItem.SEARCH -> StringRes2.icon_search_solid
        BottomNavigationItem.MEMBER_ZONE -> StringRes2.icon_account_solid
    }

    /**
     * Sets the item's accessibility text from the application context, routes its clicks to
     * onClick, and sets the icon and label. It skips the icon or the label when that child view is
     * absent.
     */
    fun setupItem(item: View, id: BottomNavigationItem) {
        item.contentDescription = when (id) {
            BottomNavigationItem.HOME -> AppContextHolder.appContext.getString(StringRes2.content_des_bottom_navi_home)
            BottomNavigationItem.TRACE -> AppContextHolder.appContext.getString(StringRes2.content_des_bottom_navi_favorite)
            BottomNavigationItem.SHOPPING_CART -> AppContextHolder.appContext.getString(StringRes2.content_des_bottom_navi_cart)
            BottomNavigationItem.SEARCH -> AppContextHolder.appContext.getString(StringRes2.content_des_bottom_navi_search)
            BottomNavigationItem.MEMBER_ZONE -> AppContextHolder.appContext.getString(StringRes2.content_des_bottom_navi_member)
        }
        item.setOnClickListener(this)
        val iconView = item.findViewById<TextView>(IdRes2.bottom_navigation_view_item_icon)
        if (iconView != null) {
            iconView.applyIconFont()
            if (iconView.isSelected) {
                iconView.text = iconView.context.getText(getSelectedIconRes(id))
            } else {
                iconView.text = iconView.context.getText(getIconRes(id))
            }
        }

        val textView = item.findViewById<TextView>(IdRes2.bottom_navigation_view_item_text)
        if (textView != null) {
            textView.text = when (id) {
                BottomNavigationItem.HOME -> context.getString(StringRes2.bottom_navigation_home)
                BottomNavigationItem.TRACE -> context.getString(StringRes2.bottom_navigation_trace)
                BottomNavigationItem.SHOPPING_CART -> context.getString(StringRes2.bottom_navigation_shopping_cart)
                BottomNavigationItem.SEARCH -> context.getString(StringRes2.bottom_navigation_search)
                BottomNavigationItem.MEMBER_ZONE -> {
                    PreferenceManager.getDefaultSharedPreferences(context)
                    // The member label uses actionbar_title_brivanor only when both member
                    // features are disabled, and brivanor_actionbar_title otherwise.
                    if (!AppConfig.isModuleEnabled(MemberFeature.LocationMember) &&
                        !AppConfig.isModuleEnabled(
                            MemberFeature.MemberModule
                        )
                    ) {
                        context.getString(StringRes2.actionbar_title_brivanor)
                    } else {
                        context.getString(
                            StringRes2.brivanor_actionbar_title
                        )
                    }
                }
                else -> context.getString(StringRes2.bottom_navigation_home)
            }
        }
    }

    /**
     * Clears the selected state and restores the outline glyph on the icon view that CacheHelper
     * returns for the item.
     */
    fun deselectItem(id: BottomNavigationItem) {
        CacheHelper.getIconView(this, id).run {
            isSelected = false
            text = context.getText(getIconRes(id))
        }
    }

    /**
     * Clears all five items before selecting one, so the caller does not need to know which item
     * was selected before.
     */
    fun setSelectedItem(selectedId: BottomNavigationItem) {
        deselectItem(BottomNavigationItem.HOME)
        deselectItem(BottomNavigationItem.TRACE)
        deselectItem(BottomNavigationItem.SHOPPING_CART)
        deselectItem(BottomNavigationItem.SEARCH)
        deselectItem(BottomNavigationItem.MEMBER_ZONE)
        CacheHelper.getIconView(this, selectedId).run {
            isSelected = true
            text = context.getText(getSelectedIconRes(selectedId))
        }
    }

    override fun onClick(v: View?) {
        // Ignored taps do not move lastClickTime. For example, if the last accepted tap was at
        // 10,000 ms, a tap at 10,600 is dropped and a tap at 11,000 is accepted. The window is
        // shared by all items.
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        lastClickTime = System.currentTimeMillis()
        val analyticsId = when (v?.id) {
            IdRes2.navigation_home -> {
                val homeAnalyticsId = context.getString(StringRes2.fa_home)
                val currentSelectedBottomNavigation: BottomNavigationItem = BottomNavigationItem.HOME
                // commit writes the preference synchronously, so the next bar that is built
                // restores this tab.
                context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        currentSelectedBottomNavigation.value
                    )
                    .commit()
                // A context that is not an Activity always navigates; otherwise navigation is
                // skipped when the shop main fragment is already showing.
                if (context !is Activity || (context as Activity).findCurrentFragment() !is ShopMainFragmentV2) {
                    SalePageNavigator.navigateToHome(context)
                }
                homeAnalyticsId
            }
            IdRes2.navigation_trace -> {
                val traceAnalyticsId = context.getString(StringRes2.fa_wish_list)
                val currentSelectedBottomNavigation: BottomNavigationItem = BottomNavigationItem.TRACE
                context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        currentSelectedBottomNavigation.value
                    )
                    .commit()
                if (context !is Activity || (context as Activity).findCurrentFragment() !is TraceListTabFragment
                ) {
                    AppNavigator.createTraceListHomeDestination().navigate(context)
                }
                traceAnalyticsId
            }
            // The cart tab neither stores itself as the selected tab nor checks the current
            // fragment; it always navigates.
            IdRes2.navigation_shoppingcart -> {
                val shopCartAnalyticsId = context.getString(StringRes2.fa_shopping_cart)
                SalePageNavigator.navigateToShoppingCart(context)
                shopCartAnalyticsId
            }
            IdRes2.navigation_search -> {
                val searchAnalyticsId = context.getString(StringRes2.fa_search)
                val currentSelectedBottomNavigation: BottomNavigationItem = BottomNavigationItem.SEARCH
                context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        currentSelectedBottomNavigation.value
                    )
                    .commit()
                if (context !is Activity || (context as Activity).findCurrentFragment() !is SearchPageFragment
                ) {
                    SalePageNavigator.navigateToSearch(context)
                }
                searchAnalyticsId
            }
            IdRes2.navigation_brivanor -> {
                val vipAnalyticsId = context.getString(StringRes2.fa_vip_member)
                val currentSelectedBottomNavigation: BottomNavigationItem = BottomNavigationItem.MEMBER_ZONE
                context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putInt(
                        "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID",
                        currentSelectedBottomNavigation.value
                    )
                    .commit()
                // The safe cast gives null for a context that is not an Activity, and null is not
                // BrivaNorFragmentV2, so navigation still happens.
                val currentFragment = (context as? Activity)?.findCurrentFragment()
                if (currentFragment !is BrivaNorFragmentV2) {
                    // A signed-in user goes to the member page and anyone else goes to the login
                    // route.
                    if (ArrayUtils.hasCachedAccount()) {
                        AppRouter.buildRoute("com.torlanix.base.router.args.BrivaNorFragment").navigate(context, null)
                    } else {
                        VelteRo.route(StringRes2.routingLoginSimpleFragment).navigate(context)
                    }
                }
                vipAnalyticsId
            }
            else -> null
        }
        // Taps on views without a known id give null and log nothing; known tabs log a tab-bar
        // event with the tab's analytics id.
        analyticsId?.let {
            AnalyticsTracker.getInstance().trackEvent(context.getString(StringRes2.fa_tab_bar), null, it, null, null, null)
        }
    }
}
