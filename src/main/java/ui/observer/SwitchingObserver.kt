/*
 * Routes LiveData emissions to twenty-one different hosts through one Observer class. Each
 * secondary constructor stores a fixed kind number together with its host, and onChanged switches
 * on that kind. It then casts the host and the emitted value to the types that branch expects and
 * acts on them. The branches forward values to another LiveData, select coupon tabs, filter and
 * show coupon lists, finish the login flows with analytics and saved credentials, build promotion
 * tabs, refresh list adapters through DiffUtil, show dialogs and toggle views. Instances share no
 * state, and the kind and host never change after construction, so a mismatched pairing only shows
 * up as a cast exception when a value arrives.
 */
package ui.observer

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import app.rx.AnalyticsTracker as AnalyticsTrackerHolder
import dialog.DialogHelper as DialogHelperHolder
import app.retail.delivery.AutoFillAddressAdapter
import badge.BadgeView
import badge.QBadgeView
import com.google.common.collect.SwitchingRunnable
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.PromotionTab
import com.torlanix.data.model.promotion.PromotionTabType
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountComingToEndListFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountCrmLoyaltyFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionRegionDiscountListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.sidebar.newsidebar.SidebarView
import app.common.ActivityFinisher
import core.CoreStrings
import core.ServerTime
import coupon.CouponKindHelper
import couponmain.CouponTabEvent
import couponselector.CouponSelectorMessage
import app.cms.data.NoOpClickListener
import diff.ListDiffCallback
import couponlist.CouponSelectorAdapter as CyteroSelectorAdapter
import login.ActivityArgsProducer
import login.LoginStrings
import route.args.ArgsLazy as NavArgsLazy
import payment.declaration.CustomerServiceAdapter
import app.cytero.CyteRoPreferences as PromotionSharePreferenceHelper
import promotionres.PromotionStrings
import storelocation.AvailableLocationResult
import subcategory.SubCategoryChipAdapter
import subcategory.SubCategoryToggleController
import subcategory.PxSubCategoryWrapper as SubCategoryWrapper
import app.login3.TimingSource
import java.util.ArrayList

/**
 * An [Observer] that handles changes for one of several hosts; each constructor binds one host
 * and [kind] selects the handling for it.
 */
class SwitchingObserver private constructor(private val kind: Int, private val target: Any) : Observer<Any?> {

    /**
     * Dispatches on the kind fixed at construction. The unchecked-cast warning is suppressed
     * because the generic casts in kinds 0, 9, 11, 13, 15, 16 and 17 cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // A kind outside 0 to 20 matches no branch, so the emission is ignored.
        when (kind) {
            // postValue hands the value to the main thread instead of setting it at once, so this
            // branch can run on any thread; if several values arrive before the main thread runs,
            // only the last is delivered.
            0 -> {
                (target as MutableLiveData<Any?>).postValue(value)
            }
            1 -> {
                val host = target as CustomPageFragment
                // The emitted value is never read; every emission just notifies the fragment.
                host.onDrawerStateChanged()
            }
            2 -> {
                val host = target as CouponMainFragment
                val event = value as CouponTabEvent?
                if (event != null) {
                    // A null event does nothing. Otherwise the scheme picks the tab by position:
                    // list is 0, myecoupon 1, ecouponhistory 2. Any other scheme leaves the
                    // selection unchanged, and a missing tab makes getTabAt return null, which
                    // skips select.
                    when (event.arguments.stopByScheme) {
                        "list" -> host.mTabLayout.getTabAt(0)?.select()
                        "myecoupon" -> host.mTabLayout.getTabAt(1)?.select()
                        "ecouponhistory" -> host.mTabLayout.getTabAt(2)?.select()
                    }
                }
            }
            3 -> {
                val host = target as StoreCouponListFragment
                // A null list returns before anything is shown, so the fragment keeps what it
                // already displays.
                val result = value as PhpCouponList?
                if (result == null) return
                // List type 0 filters first-download coupons before showing them, type 1 shows the
                // feed untouched, and any other type shows nothing.
                when (host.listType) {
                    0 -> {
                        val context = host.context
                        // The preference helper is built from the fragment's context on every
                        // emission.
                        val preferenceHelper = PromotionSharePreferenceHelper(context)
                        // fails when the view model is not initialized yet
                        host.viewModel
                        // The flag defaults to true, so all first-download coupons are removed
                        // here only once the preference has been stored as false.
                        if (!preferenceHelper.preferences.getBoolean("com.is.show.firstdownload", true)) {
                            // filterTo builds a new ArrayList and the feed is replaced with it;
                            // the source list is not modified.
                            result.feed = result.feed.filterTo(ArrayList()) {
                                CouponKindHelper.normalize(it.coupon.kind) != "appfirstdownload"
                            }
                        }
                        // first-download coupons stay when taken, or when still open and within their period
                        result.feed = result.feed.filterTo(ArrayList()) { item ->
                            if (CouponKindHelper.normalize(item.coupon.kind) != "appfirstdownload") {
                                // Coupons of any other kind always pass this second filter.
                                true
                            } else if (item.coupon.user_take_status) {
                                // A first-download coupon the user has already taken is kept
                                // regardless of its dates or the picked flag.
                                true
                            } else if (!preferenceHelper.isCouponFirstDownloadPicked()) {
                                // Only reached for an untaken first-download coupon while the
                                // picked flag is unset. For example, with start 100, end 200 and
                                // server time 150 the coupon stays, and at time 250 it is dropped;
                                // both bounds are inclusive.
                                val now = ServerTime.getInstance().now()
                                item.start_date_timestamp <= now && now <= item.end_date_timestamp
                            } else {
                                // An untaken first-download coupon is dropped once the picked flag
                                // is set, whatever its dates.
                                false
                            }
                        }
                        // Receives the feed after both filters, which may be empty.
                        host.showCoupons(result.feed)
                    }
                    1 -> host.showCoupons(result.feed)
                }
            }
            4 -> {
                val host = target as LoginMainActivity
                // Only a true emission acts; false and null are ignored. Kinds 5 to 8 use the same
                // guard.
                if ((value as Boolean?) == true) {
                    try {
                        // Arguments are read lazily from the activity through the producer, so a
                        // failure to read them only surfaces at navArgs.value, inside this try.
                        val navArgs = NavArgsLazy(LoginMainActivityArgs::class, ActivityArgsProducer(host))
                        if (navArgs.value.routeMeta == null) {
                            host.navigator().finishLogin(host)
                        } else {
                            // With route metadata, the stored route is followed and activities are
                            // then finished using this activity's class name.
                            navArgs.value.routeMeta?.navigate(host, null)
                            ActivityFinisher.finishActivities(host.componentName.className, 0)
                        }
                    } catch (e: Exception) {
                        // Any exception while reading arguments or navigating falls back to the
                        // plain finish, so the login still ends.
                        host.navigator().finishLogin(host)
                    }
                }
            }
            5 -> {
                val host = target as LoginChecksumFragment
                if ((value as Boolean?) == true) {
                    val loginTimingSourceProvider = host.loginTimingSourceProvider()
                    // A null timing source reports a duration of 0. Otherwise the elapsed time is
                    // divided by 1000 using integer division, so 4999 becomes 4.
                    val timingSource = loginTimingSourceProvider.data as TimingSource?
                    val timing = if (timingSource != null) timingSource.getElapsedTime() / 1_000L else 0L
                    val loginMainViewModel = host.mainViewModel
                    // Facebook, Line and shop account are checked in that order, and only the
                    // first match records a register status. If none matches, no register event is
                    // sent, but the steps below still run.
                    if (loginMainViewModel.isFacebookLogin()) {
                        AnalyticsTrackerHolder.getInstance().trackRegisterStatus(host.getString(LoginStrings.fa_login_method_facebook), host.getString(
                            LoginStrings.fa_login_status_finish), timing)
                    } else {
                        val loginMainViewModel2 = host.mainViewModel
                        if (loginMainViewModel2.isLineLogin()) {
                            AnalyticsTrackerHolder.getInstance().trackRegisterStatus(host.getString(LoginStrings.fa_login_method_line), host.getString(
                                LoginStrings.fa_login_status_finish), timing)
                        } else {
                            val loginMainViewModel3 = host.mainViewModel
                            if (loginMainViewModel3.isShopAccountLogin()) {
                                AnalyticsTrackerHolder.getInstance().trackRegisterStatus(host.getString(LoginStrings.fa_login_method_shop_account), host.getString(
                                    LoginStrings.fa_login_status_finish), timing)
                            }
                        }
                    }
                    // These steps run on every true emission regardless of method. The phone
                    // number and country code are saved before onLoginCompleted, so they are
                    // stored by the time completion is signalled.
                    AnalyticsTrackerHolder.getInstance().setLoginUser(host.presenter.countryCode, host.presenter.phoneNumber)
                    host.infoModuleHolder().savePhoneNumber(host.presenter.phoneNumber)
                    host.infoModuleHolder().saveCountryCode(host.presenter.countryCode)
                    host.mainViewModel.onLoginCompleted()
                }
            }
            6 -> {
                val host = target as LoginRegisterFragment
                if ((value as Boolean?) == true) {
                    // The value returned by setRemainingSeconds is reported as the duration of the
                    // phone registration.
                    val sec = host.loginTimingSourceProvider().setRemainingSeconds()
                    AnalyticsTrackerHolder.getInstance().trackRegisterStatus(host.getString(LoginStrings.fa_login_method_phone), host.getString(
                        LoginStrings.fa_login_status_finish), sec)
                    AnalyticsTrackerHolder.getInstance().setLoginUser(host.registerData().countryCode, host.registerData().phoneNumber)
                    host.infoModuleHolder().savePhoneNumber(host.registerData().phoneNumber)
                    host.infoModuleHolder().saveCountryCode(host.registerData().countryCode)
                    // As in kind 5, completion goes to the shared main view model after the user
                    // data is saved.
                    host.mainViewModel.onLoginCompleted()
                }
            }
            7 -> {
                val host = target as LoginMainFragment
                if ((value as Boolean?) == true) {
                    val view = host.loginMainView
                    val loginTimingSourceProvider2 = view.mFAManager
                    // setRemainingSeconds is called before the method is known, so it runs even
                    // when no login status ends up tracked.
                    val sec2 = loginTimingSourceProvider2.setRemainingSeconds()
                    // Unlike kinds 5 and 6, this branch records login status rather than register
                    // status.
                    if (view.mainViewModel.isFacebookLogin()) {
                        AnalyticsTrackerHolder.getInstance().trackLoginStatus(view.context.getString(LoginStrings.fa_login_method_facebook), view.context.getString(
                            LoginStrings.fa_login_status_finish), sec2)
                    } else if (!view.mainViewModel.isLineLogin()) {
                        // A shop account login is tracked only outside the register flow, with no
                        // duration, and is followed by a separate shop account event. A method
                        // that is neither Facebook, Line nor shop account tracks nothing.
                        if (view.mainViewModel.isShopAccountLogin() && !view.mainViewModel.isRegisterFlow) {
                            AnalyticsTrackerHolder.getInstance().trackLoginStatus(view.context.getString(LoginStrings.fa_login_method_shop_account), view.context.getString(
                                LoginStrings.fa_login_status_finish), null)
                            AnalyticsTrackerHolder.getInstance().trackShopAccountLogin(view.context)
                        }
                    } else {
                        AnalyticsTrackerHolder.getInstance().trackLoginStatus(view.context.getString(LoginStrings.fa_login_method_line), view.context.getString(
                            LoginStrings.fa_login_status_finish), sec2)
                    }
                    // Completion is signalled on the fragment's own login view model rather than
                    // the main one, and no phone number or country code is saved in this branch.
                    host.loginViewModel().onLoginCompleted()
                }
            }
            8 -> {
                val host = target as LoginPasswordFragment
                if ((value as Boolean?) == true) {
                    // The value named success is the duration returned by setRemainingSeconds, and
                    // it is passed on as the login duration.
                    val success = host.loginTimingSourceProvider().setRemainingSeconds()
                    AnalyticsTrackerHolder.getInstance().trackLoginStatus(host.getString(LoginStrings.fa_login_method_phone), host.getString(
                        LoginStrings.fa_login_status_finish), success)
                    // Country code and phone number are read from the password presenter
                    // separately for analytics and for storage.
                    AnalyticsTrackerHolder.getInstance().setLoginUser(host.mLoginPasswordPresenter.countryCode(), host.mLoginPasswordPresenter.phoneNumber())
                    host.infoModuleHolder().savePhoneNumber(host.mLoginPasswordPresenter.phoneNumber())
                    host.infoModuleHolder().saveCountryCode(host.mLoginPasswordPresenter.countryCode())
                    host.mainViewModel.onLoginCompleted()
                }
            }
            9 -> {
                val host = target as PromoteTabFragment
                // A null list still yields the two fixed tabs.
                val promoCampaignTabs = value as List<PromotionTab>?
                host.addTab(host.getString(PromotionStrings.promotion_discount_header_newest), PromotionDiscountNewestListFragment::class.java.name)
                host.addTab(host.getString(PromotionStrings.promotion_discount_header_coming_to_end), PromotionDiscountComingToEndListFragment::class.java.name)
                // At most one CRM loyalty tab is added: the first entry whose type is the same
                // object as CrmMemberTierTotalPrice. It is labelled with that entry's own text.
                val promotionDiscountCrmLoyalty = promoCampaignTabs?.firstOrNull { tab ->
                    tab.type === PromotionTabType.CrmMemberTierTotalPrice
                }
                if (promotionDiscountCrmLoyalty != null) {
                    host.addTab(promotionDiscountCrmLoyalty.text, PromotionDiscountCrmLoyaltyFragment::class.java.name)
                }
                // Likewise at most one region tab is added, placed after the CRM tab when both
                // exist.
                val promotionDiscountRegion = promoCampaignTabs?.firstOrNull { tab ->
                    tab.type === PromotionTabType.Region
                }
                if (promotionDiscountRegion != null) {
                    host.addTab(promotionDiscountRegion.text, PromotionRegionDiscountListFragment::class.java.name)
                }
                // The pager adapter is notified of the new tabs before the tab layout is bound to
                // the pager. onPageSelected is then called for the current page, or for page 0
                // when there is no pager.
                host.pagerAdapter.notifyDataSetChanged()
                host.tabLayout.setupWithViewPager(host.viewPager)
                host.onPageSelected(host.viewPager?.currentItem ?: 0)
            }
            10 -> {
                val ctx = target as Context
                // A null message still shows the dialog with only the OK button, whose listener
                // does nothing beyond the dialog's default dismissal.
                val message = value as String?
                AlertDialog.Builder(ctx).setMessage(message).setPositiveButton(
                    CoreStrings.ok, NoOpClickListener.INSTANCE
                ).show()
            }
            11 -> {
                val adapter = target as CustomerServiceAdapter
                val list = value as List<Nothing>
                // The list is replaced wholesale and every row is rebound without diffing; an
                // empty emission clears the adapter.
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
            }
            12 -> {
                val view = target as View
                // The cast is non-null, so the value must be a CouponSelectorMessage. Only its
                // message text is shown, with no listener.
                val reason = value as CouponSelectorMessage
                DialogHelperHolder.showMessageDialog(view.context, reason.message, null)
            }
            13 -> {
                val adapter = target as CyteroSelectorAdapter
                val list = value as List<Nothing>
                val items = adapter.items
                // The diff compares the adapter's current items with the new list and passes 0 as
                // the third argument; kind 15 passes 5.
                val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, list, 0))
                diffResult.dispatchUpdatesTo(adapter)
                adapter.items = list
            }
            14 -> {
                val productPageActivity = target as ProductPageActivity
                // The first emission only clears the initial-state flag, and every later one shows
                // the floating widget. The emitted value itself is never read.
                if (productPageActivity.isInitialState) {
                    productPageActivity.isInitialState = false
                } else {
                    productPageActivity.showFloatingWidget()
                }
            }
            15 -> {
                val adapter = target as SubCategoryChipAdapter
                val newData = value as List<SubCategoryWrapper>
                val items = adapter.items
                val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, newData, 5))
                // The new list is stored before the updates are dispatched, so rebinds triggered
                // by the dispatch read the new data.
                adapter.items = newData
                diffResult.dispatchUpdatesTo(adapter)
            }
            16 -> {
                val controller = target as SubCategoryToggleController
                val data = value as List<SubCategoryWrapper?>
                // An expanded controller is collapsed first. A SwitchingRunnable for it is then
                // posted to the expand layout, so it runs later on that view's thread rather than
                // now.
                if (controller.expanded) {
                    controller.collapse()
                }
                controller.getExpandLayout().post(SwitchingRunnable(controller))
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. A list of zero or one entries,
                // nulls included, hides the container and reports false; two or more show it and
                // report true. A null listener is skipped.
                if (data.size <= 1) {
                    controller.container.visibility = 8
                    controller.stateListener?.invoke(false)
                } else {
                    controller.container.visibility = 0
                    controller.stateListener?.invoke(true)
                }
            }
            17 -> {
                val adapter = target as AutoFillAddressAdapter
                val newList = value as List<Nothing>
                // Adding an empty list makes a fresh copy of each list, so the old snapshot stays
                // fixed after items is reassigned and the diff compares two independent lists.
                val oldData = adapter.items + emptyList()
                val newData = newList + emptyList()
                adapter.items = newData
                // The callback is given the new list first and the old list second.
                val diffResult = DiffUtil.calculateDiff(
                    AutoFillAddressAdapter.AutoFillAddressDiffCallback(newData, oldData)
                )
                diffResult.dispatchUpdatesTo(adapter)
            }
            18 -> {
                val fragment = target as RetailStoreAddressSelectFragment
                val result = value as AvailableLocationResult?
                val code = result?.returnCode
                // position of the return code in the fragment's switch table, -1 when there is none
                val result2 = if (code == null) -1 else RetailStoreAddressSelectFragment.SwitchMaps.`$SwitchMap$com$torlanix$data$model$px$AvailableLocationReturnCode`[code.ordinal]
                // The switch table is indexed by the return code's ordinal. Positions 1 and 2
                // count as available and 3, 4 and 5 as unavailable; -1 and any other position do
                // nothing.
                when (result2) {
                    -1 -> Unit
                    1, 2 -> {
                        // After the location is marked available, the hosting activity is told the
                        // store is confirmed only when the fragment's context is a
                        // SelectRetailStoreActivity; otherwise that step is skipped.
                        fragment.onLocationAvailable()
                        (fragment.context as? SelectRetailStoreActivity)?.onStoreLocationConfirmed()
                    }
                    3 -> fragment.showUnavailableLocation()
                    4, 5 -> fragment.showUnavailableLocation()
                }
            }
            19 -> {
                val sidebarView = target as SidebarView
                // Any emission, whatever its value, makes the sidebar's view model refresh.
                sidebarView.sidebarViewModel().refresh()
            }
            20 -> {
                val container = target as BadgeView
                // The value must be a non-null Int and the badge must be a QBadgeView, otherwise
                // the casts throw.
                val unreadCount = value as Int
                (container as QBadgeView).setBadgeCount(unreadCount)
            }
        }
    }

    /**
     * Each constructor pins one kind to its host. The kind 0 branch casts this target to
     * MutableLiveData, so the object passed here must also be one.
     */
    constructor(target: ForwardingLiveData<*>) : this(0, target)

    constructor(target: CustomPageFragment) : this(1, target)

    constructor(target: CouponMainFragment) : this(2, target)

    constructor(target: StoreCouponListFragment) : this(3, target)

    constructor(target: LoginMainActivity) : this(4, target)

    constructor(target: LoginChecksumFragment) : this(5, target)

    constructor(target: LoginRegisterFragment) : this(6, target)

    constructor(target: LoginMainFragment) : this(7, target)

    constructor(target: LoginPasswordFragment) : this(8, target)

    constructor(target: PromoteTabFragment) : this(9, target)

    /**
     * Overloads are chosen by the static type at the call site. A host typed only as Context binds
     * kind 10 and shows message dialogs, while a more specific type with its own constructor binds
     * that constructor's kind instead.
     */
    constructor(target: Context) : this(10, target)

    constructor(target: CustomerServiceAdapter) : this(11, target)

    /**
     * As with the Context overload, kind 12 is bound only when the target's static type matches no
     * more specific constructor.
     */
    constructor(target: View) : this(12, target)

    constructor(target: CyteroSelectorAdapter) : this(13, target)

    constructor(target: ProductPageActivity) : this(14, target)

    constructor(target: SubCategoryChipAdapter) : this(15, target)

    constructor(target: SubCategoryToggleController) : this(16, target)

    constructor(target: AutoFillAddressAdapter) : this(17, target)

    constructor(target: RetailStoreAddressSelectFragment) : this(18, target)

    constructor(target: SidebarView) : this(19, target)

    constructor(target: BadgeView) : this(20, target)
}
