/*
 * Adapts one screen, adapter or client object to many callback interfaces at once. Each
 * constructor stores its target together with a kind number, and each callback casts target to the
 * one type it serves and passes the event to that object's fields and methods. Only onConfigureTab
 * and handleCouponClick branch on kind. Every other callback casts without checking, so an
 * instance must be registered only with the interfaces that match its target, or the cast throws
 * ClassCastException. Both fields are set once by the private constructor and never change, so no
 * other state is carried between calls.
 */
package app.dispatch

import app.rx.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.api3.ApiUrls
import captcha.CaptchaManager
import captcha.ErrorEmitterCallback
import captcha.TokenEmitterCallback
import app.shoppingcart.checksalepage.CheckSalePagePresenter2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.gson.Gson
import com.torlanix.WelcomePageActivity
import com.torlanix.category.ListMode as DisplayMode
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.list.CouponListAdapter
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.point.CouponPointExchangeAdapter as CouponPointAdapter
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ViewDragLayout
import com.torlanix.px.SortOptionPanel
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment.RetailStoreType
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import handlers.DelegatingHandler
import coupondialog.ExchangeWayClickListener
import coupon.list.CouponDeleteClickListener
import couponres.CouponStringRes
import app.coupon5.IdRes2
import app.coupon5.LayoutRes
import app.couponview.GiftCouponPageView
import renvetro.DeliveryOptionAdapter
import dialog.DialogHelper
import app.backinstock.DisplayUtils
import display.IconDrawables
import dynamiclink.DynamicLinks as DynamicLinkHelper
import dynamiclink.DynamicLinkParameters
import dynamiclink.SuccessCallback as EmitLinkListener
import dynamiclink.FailureCallback as SuccessCallback
import exchange.ExchangeWayListener
import googlepay.GooglePayClient
import app.infomodule.model.InfoModule
import inforecommend.OnInfoModuleClickListener
import app.invitecode.InviteCodeRecordAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.torlanix.category.ListMode as ListLayoutType
import app.page.SalePageListFilter
import loginmain.LoginMainNavigator
import loginview.LoginFormView
import auth.LoginViewImpl
import navigation.FragmentSwitcher
import navigation.InfoModuleRouter
import pager.ServicePageAdapter
import shopmain.PxShopPagerAdapter
import phoneverify.PhoneVerifyPresenter
import routing.AppRouter
import searchfilter.FilterTab
import searchtab.TabSource
import carterror.ErrorListener
import signin.SignInListener
import app.common.ArrayUtils

// kind tells which of the constructor targets this instance wraps
class ActionDispatcher private constructor(
        @JvmField val kind: Int,
        @JvmField val target: Any
) : OnSuccessListener<Any>,
    ObservableOnSubscribe<Any>,
    RadioBannerV2.ModeChangeListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnInfoModuleClickListener,
    CouponListAdapter.AdapterItem,
    CouponPointAdapter.AdapterListener,
    LoginMainNavigator.Listener,
    PhoneVerifyPresenter.Callback,
    LoginScrollView.OnScrollChangedListener,
    FlowableOnSubscribe<Any>,
    SortOptionPanel.SalePageNavigator,
    DeliveryOptionAdapter.DeliveryAdapterMarker,
    ErrorListener,
    SignInListener,
    ViewDragLayout.ScreenSelectedListener,
    ExchangeWayListener,
    LocationRefereeListFragment.RefereeLocationCallback {

    /**
     * Each public constructor fixes the kind for its target type. Only onConfigureTab and
     * handleCouponClick read the number; the other callbacks rely on the cast alone.
     */
    constructor(target: CheckSalePagePresenter2) : this(18, target)

    constructor(target: WelcomePageActivity) : this(0, target)

    constructor(target: SalePageListHistoryFragment) : this(2, target)

    constructor(target: CouponListFragment) : this(5, target)

    constructor(target: CouponPointExchangeListActivity) : this(6, target)

    constructor(target: InfoModuleRecommendFragment) : this(7, target)

    constructor(target: LoginMainActivity) : this(8, target)

    constructor(target: LoginThirdPartyPhoneVerifyFragment) : this(9, target)

    constructor(target: SocialSignInRegisterFragment) : this(13, target)

    constructor(target: ShoppingCartActivity) : this(15, target)

    constructor(target: ShoppingCartDeliveryOtherOptionFragment) : this(16, target)

    constructor(target: ShoppingCartCheckSalePageFragment) : this(17, target)

    constructor(target: ProductPageActivity) : this(19, target)

    constructor(target: PxSalePageListMainFragment) : this(21, target)

    constructor(target: SelectRetailStoreFragment) : this(22, target)

    constructor(target: LocationRefereeListFragment) : this(24, target)

    constructor(target: TraceListTabFragment) : this(25, target)

    constructor(target: InviteCodeRecordAdapter) : this(3, target)

    constructor(target: CaptchaManager) : this(12, target)

    constructor(target: GooglePayClient) : this(14, target)

    constructor(target: DynamicLinkParameters) : this(1, target)

    constructor(target: ServicePageAdapter) : this(20, target)

    /**
     * Takes the same target type as kind 20, but kind 23 makes onConfigureTab read the adapter's
     * items as FilterTab instead of ServicePageWrapper.
     */
    constructor(target: ServicePageAdapter, source: TabSource) : this(23, target)

    constructor(target: GiftCouponPageView) : this(4, target)

    /** The PX category page's pager (its channels are ServicePageWrapper items): kind 26. */
    constructor(target: PxShopPagerAdapter) : this(26, target)

    constructor(target: LoginViewImpl) : this(11, target)

    constructor(target: LoginFormView) : this(10, target)

    /**
     * Kind 2: LARGE and the else branch (LIST or any other mode) use one column and GRID uses two.
     * Each branch also sets the adapter's view type and the fragment's listMode, so both match the
     * chosen layout.
     */
    override fun onModeChanged(mode: DisplayMode) {
        val fragment = target as SalePageListHistoryFragment
        with(fragment) {
            // The current decoration is removed before a new one is added; without this, every
            // mode change would stack another decoration onto the list.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.invalidateItemDecorations()
            when (mode) {
                DisplayMode.LARGE -> {
                    recyclerView.addItemDecoration(applyItemDecoration(mode))
                    recyclerView.setViewSpan(1)
                    adapter.setViewType(SalePageCategoryAdapter.ViewType.LARGE)
                    listMode = ListLayoutType.LARGE
                }
                DisplayMode.GRID -> {
                    recyclerView.addItemDecoration(applyItemDecoration(mode))
                    recyclerView.setViewSpan(2)
                    adapter.setViewType(SalePageCategoryAdapter.ViewType.GRID)
                    listMode = ListLayoutType.GRID
                }
                else -> {
                    recyclerView.addItemDecoration(applyItemDecoration(mode))
                    recyclerView.setViewSpan(1)
                    adapter.setViewType(SalePageCategoryAdapter.ViewType.LIST)
                    listMode = ListLayoutType.LIST
                }
            }
            // A full rebind is needed because the view type of every item has changed, not only
            // the data.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Kind 1: builds a short dynamic link from the parameters and hands the same emitter to both
     * task listeners. The listener imported under the alias SuccessCallback is the FailureCallback
     * type and is attached as the failure listener.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val target = target as DynamicLinkParameters

        DynamicLinkHelper
            .buildShortLink(target)
            .addOnSuccessListener(
                EmitLinkListener(emitter)
            )
            .addOnFailureListener(
                SuccessCallback(emitter)
            )
    }

    /**
     * Sets a tab's title, and for some store tabs an icon, from the position the mediator passes.
     * The position indexes the target's list directly, so it must lie within that list's bounds.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

        when (kind) {
            3 -> {
                val outerAdapter = target as InviteCodeRecordAdapter
                // Kind 3 has two tabs chosen by position: 0 is the processing list and any other
                // position is the completed list.
                tab.text = if (position == 0) {
                    outerAdapter.context.getString(StringRes2.invite_code_record_processing_list_title)
                } else {
                    outerAdapter.context.getString(StringRes2.invite_code_record_complete_list_title)
                }
            }

            20 -> {
                val adapter = target as ServicePageAdapter
                tab.text = (adapter.items[position] as ServicePageWrapper).title
            }

            22 -> {
                val fragment = target as SelectRetailStoreFragment

                // The tab type stored for this position is mapped through RetailStoreType.from. A
                // type that matches none of the four cases falls to the empty else and leaves the
                // tab unchanged.
                val storeType = fragment.tabTypes[position]
                when (RetailStoreType.from(storeType)) {
                    RetailStoreType.DELIVERY -> {
                        tab.text =
                                fragment.getString(RetailStoreAddressSelectFragment.relay_retail_store_delivery_title_tab)
                        // The icon needs a context, so a detached fragment gets the title but no
                        // icon. The size is 18dp converted to pixels with the fragment's display
                        // metrics, and the normal and pressed colors are the same.
                        fragment.context?.let { context ->
                            tab.icon = IconDrawables.create(
                                    context,
                                    iconRes = StringRes2.icon_delivery_scooter_frame,
                                    size = DisplayUtils.dpToPx(18.0f, fragment.resources.displayMetrics).toFloat(),
                                    color = ContextCompat.getColor(context, ColorRes.cms_color_black_40),
                                    pressedColor = ContextCompat.getColor(context, ColorRes.cms_color_black_40)
                            )
                        }
                    }
                    RetailStoreType.PICKUP -> {
                        tab.text =
                                fragment.getString(RetailStorePickupListFragment.relay_retail_store_history_tab)
                        fragment.context?.let {
                            tab.icon = ContextCompat.getDrawable(it, DrawableIds.ic_store)
                        }
                    }
                    RetailStoreType.HISTORY -> {
                        tab.text =
                                fragment.getString(HistoryRetailStore.relay_retail_store_history_tab)
                    }
                    RetailStoreType.AREA -> {
                        tab.text =
                                fragment.getString(SelectAreaFragment.relay_retail_area_tab)
                    }
                    else -> {
                    }
                }
            }

            23 -> {
                val adapter = target as ServicePageAdapter
                tab.text = (adapter.items[position] as FilterTab).title
            }

            26 -> {
                val adapter = target as PxShopPagerAdapter
                tab.text = (adapter.channelList[position] as ServicePageWrapper).title
            }

            else -> {
                // Every kind without its own branch, including 25, is treated as the trace list
                // fragment.
                val fragment = target as TraceListTabFragment
                tab.text = fragment.tabItems[position].title
            }
        }
    }

    /**
     * Kind 21: a filter that is not a SalePageOrderType gives a null order, and that null is then
     * written to every data source and to the arguments alike.
     */
    override fun onSortSelected(filter: SalePageListFilter) {
        val fragment = target as PxSalePageListMainFragment
        val orderType = filter as? SalePageOrderType

        // Every data source in the map, not only the visible one, gets the new order and is
        // invalidated so that each one reloads with it.
        for ((_, v) in fragment.viewModel.dataSourceMap) {
            v.params = v.params.copy(order = orderType)
            v.dataSource?.invalidate()
        }
        // The fragment's arguments Bundle is created and attached when it is absent, so the order
        // key below always has a place to be stored.
        val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        arguments.putString("com.torlanix.px.salepagelist.OrderBy", orderType?.orderType)

        // The sort choice is reported with the order type, which may be null, and the category
        // label string.
        AnalyticsTracker.getInstance()
            .trackSortOrder(orderType?.orderType, fragment.getString(StringRes2.fa_sale_page_category))
    }

    /**
     * Kind 4: an online choice exchanges the coupon directly in the Online scope. Otherwise the
     * coupon is serialized to JSON and carried to the exchange location page, whose URL is built
     * from the coupon's quantity.
     */
    override fun onExchangeWayChosen(isOnline: Boolean) {
        val fragment = target as GiftCouponPageView
        if (isOnline) {
            fragment.exchangeCoupon(CouponManager.CouponScope.Online)
        } else {
            val key = ApiUrls.getCyteroExchangeLocationUrl(fragment.coupon.quantity.toString())
            val retainParam = Gson().toJson(fragment.coupon)
            AppRouter.giftCouponRoute(retainParam, key).navigate(fragment.host, null)
        }
    }

    /**
     * Kind 11: the scroll offsets are ignored; only the phone input is told that its parent
     * scrolled.
     */
    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        val viewImpl = target as LoginViewImpl
        with(viewImpl) {
            phoneInput.onParentScrolled()
        }
    }

    /**
     * Kind 12: asks the captcha verifier for a token, handing the emitter to both the token
     * callback and the error callback.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val manager = target as CaptchaManager

        manager.getVerifier().verify(TokenEmitterCallback(emitter),
                ErrorEmitterCallback(emitter))
    }

    /**
     * Kind 14: implements no interface and is called directly. It reports Google Pay readiness to
     * the client's callback; with no callback set nothing happens, and a null message is passed on
     * as an empty string.
     */
    fun onPayWithGoogleResult(isReady: Boolean, message: String?) {

        val api = target as GooglePayClient
        with(api) {
            if (isReady) {
                callback?.onReady()
            } else {
                "Cannot use Pay with Google. msg = " + message
                callback?.onUnavailable(message ?: "")
            }
        }
    }

    /**
     * Kind 7: a null module is ignored. Otherwise a route is built from the module's type, its id
     * and the fragment's presenter, then opened from the fragment's activity.
     */
    override fun onInfoModuleClick(m: InfoModule?) {
        val recommendFragment = target as InfoModuleRecommendFragment

        m?.let {
            val builder = InfoModuleRouter.build(
                    it.type,
                    it.id,
                    recommendFragment.presenter)
            builder.navigate(recommendFragment.activity)
        }
    }

    /**
     * Kind 5 handles clicks on the coupon list; every other kind handles clicks on the point
     * exchange list.
     */
    override fun handleCouponClick(coupon: Coupon) {
        when (kind) {

            5 -> {
                val fragment = target as CouponListFragment
                // A logged-out user gets a login dialog instead of taking the coupon, and its
                // listener receives both the fragment and the coupon. The context is
                // force-unwrapped, so the fragment must be attached at this point.
                if (ArrayUtils.isLoggedIn()) {
                    fragment.couponListPresenter.takeCoupon(coupon)
                } else {
                    DialogHelper.showLoginDialog(
                            fragment.context,
                            fragment.context!!.getString(CouponStringRes.coupon_take_login_dialog_message),
                            CouponDeleteClickListener(
                                    fragment,
                                    coupon))
                }
            }
            else -> {
                val activity = target as CouponPointExchangeListActivity

                // There are three cases by flags. Offline-only with an exchange location opens the
                // location page. Online and offline with a location asks the user which way to
                // exchange. Anything else, for example onlineFlag true and offlineFlag false,
                // exchanges at once in the All scope.
                when {
                    !coupon.onlineFlag && coupon.offlineFlag && coupon.exchangeLocation -> {
                        val retainParam = Gson().toJson(coupon)
                        val key = ApiUrls.getCyteroExchangeLocationUrl(coupon.quantity.toString())
                        AppRouter.giftCouponRoute(retainParam, key).navigate(activity, null)
                    }
                    coupon.onlineFlag && coupon.offlineFlag && coupon.exchangeLocation -> {
                        val onClickListener = DelegatingHandler(activity, coupon)

                        // The view is inflated without a parent because the dialog hosts it; the
                        // lint warning for that is suppressed.
                        @SuppressLint("InflateParams")
                        val dialogView = activity.layoutInflater.inflate(
                                LayoutRes.coupon_gift_exchange_way_dialog, null)
                        val shoppingCartSelect =
                                dialogView.findViewById<RadioButton>(IdRes2.radio_button_shoppingcart)

                        val builder = AlertDialog.Builder(activity).apply {
                            setView(dialogView)
                            // The OK listener is given the delegating handler together with the
                            // shopping cart radio button from the inflated view.
                            setPositiveButton(StringRes2.ok, ExchangeWayClickListener(onClickListener, shoppingCartSelect))
                            setNegativeButton(StringRes2.cancel, null)
                            // The dialog is not cancelable, so back or an outside tap won't close
                            // it; it closes only through OK or Cancel.
                            setCancelable(false)
                        }
                        builder.create().show()
                    }
                    else -> {
                        activity.exchangeCoupon(coupon, CouponManager.CouponScope.All)
                    }
                }
            }
        }
    }

    /** Kind 6: the point exchange list exchanges the coupon for points, used where [couponScope] says. */
    override fun onExchangeCoupon(coupon: Coupon, couponScope: CouponManager.CouponScope) {
        (target as CouponPointExchangeListActivity).exchangeCoupon(coupon, couponScope)
    }

    /**
     * Kind 15: hides the progress bar, then switches to the check sale page fragment with the
     * PopStack switch type, using the same name for container and tag.
     */
    override fun showCheckSalePage() {
        val fragment = target as ShoppingCartActivity
        with(fragment) {
            progressBar.visibility = View.GONE
            FragmentSwitcher().apply {
                container = "ShoppingCartCheckSalePageFragment"
                tag = "ShoppingCartCheckSalePageFragment"
                type = FragmentSwitcher.SwitchType.PopStack
            }.navigate(fragment)
        }
    }

    /**
     * Kind 18: the error is shown on the presenter's view as a step 1 API failure.
     */
    override fun onError() {
        val presenter = target as CheckSalePagePresenter2
        presenter.view.showStep1ApiError()
    }

    /**
     * Kind 17: reloads the data first, then refreshes the state.
     */
    override fun onSuccess() {
        val fragment = target as ShoppingCartCheckSalePageFragment
        with(fragment) {
            viewModel.reloadData()
            viewModel.refreshState()
        }
    }

    /**
     * Kind 0: the result must be an AppUpdateInfo or the cast throws. Only a DOWNLOADED install
     * status completes the update; any other status is ignored.
     */
    override fun onSuccess(playResult: Any?) {
        val activity = target as WelcomePageActivity
        with(activity) {
            val appUpdateInfo = playResult as AppUpdateInfo
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }
}
