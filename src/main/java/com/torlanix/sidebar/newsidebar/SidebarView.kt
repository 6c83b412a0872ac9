/*
 * This fragment runs the app's sidebar inside a drawer activity. It themes its own toolbar, shows
 * the presenter's item list in a RecyclerView, and passes lifecycle events to a presenter that
 * must be assigned before the view is created. Each tap, from a list row or a top-area button,
 * goes through the companion navigate function, which fills the single pendingNavigation record.
 * The four dialog-style names are run through dispatchNavigation at once; every other name closes
 * the drawer and stays pending until dispatchNavigation runs. dispatchNavigation handles special
 * paths itself and falls back to openFragment, which maps a tag to a Destination. The adapter
 * selection and scroll offset are saved in onPause and shown again by onParentRestored.
 */
package com.torlanix.sidebar.newsidebar

import o5.ServiceActionBarBinding
import sidebar2.SidebarState
import share.ShareContent
import router.NyRouter
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.data.model.referee.IsHasRefereeInfo
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.dispatch.AppContextHolder
import app.R
import base.R as BaseR

import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.notify.NotifyTabType
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.DorbeLixListFragment
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.WebViewContentActivity

import app.rx.AnalyticsTracker
import app.api3.ApiUrls
import app.brivanor.BarcodeDialog
import app.cms.AppConfig
import com.torlanix.sidebar.newsidebar.ServiceTitleViewBinding as SettingsView
import databinding.SidebarLayoutBinding
import navigator.IntentDestination
import d3.SalePageNavigator
import dialog.DialogHelper
import app.backinstock.DisplayUtils
import launcher.ActivityLauncher
import app.util.ColorUtils
import app.animation.ValueWrapper
import app.modules.ModuleHolder
import app.modules.ModuleRegistry
import routing.Destination
import app.nav.AppNavigator
import navigator.UrlChecker
import ui.observer.SwitchingObserver
import qrcode.QrCodeEncoder
import app.repo.NyRepo
import routing.AppRouter
import routes.contentRoute
import routes.salePageListRoute
import app.router.link.RouteMetaDestination
import payment.pxpay.PaymentTypeStore as SettingsStore

import ui.DensityUtils
import theme.DrawableUtils
import ui.ThemeKey
import theme.ThemeManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sidebar.SidebarItem
import sidebar2.ContextProvider
import sidebarview.PendingNavigation
import sidebarview.ServiceSelectListener
import sidebar2.SidebarClickListener
import sidebar2.SidebarContract
import sidebar2.SidebarDrawerListener
import sidebarview.SidebarScrollListener

/**
 * The host must assign presenter before onViewCreated. That method reads presenter for the service
 * list and for loadSidebar, and an unassigned lateinit property throws
 * UninitializedPropertyAccessException.
 */
class SidebarView : Fragment(), ContextProvider {
    /**
     * This is set in onCreateView. The getContext override below reads it, so any getContext call
     * before the view is inflated throws instead of returning null.
     */
    lateinit var binding: SidebarLayoutBinding

    override lateinit var presenter: SidebarContract

    /**
     * This is created in onViewCreated. onPause reads it without a check, while onParentRestored
     * checks isInitialized because a restore can arrive before the view exists.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    var showAnimator: ValueAnimator? = null
    var hideAnimator: ValueAnimator? = null

    /**
     * There is one shared record per fragment. Each navigate call overwrites its name, bundle and
     * position, so a later tap replaces an earlier one that has not been dispatched yet.
     */
    val pendingNavigation = PendingNavigation()
    /**
     * The adapter lives as long as the fragment. Its click and expand listeners are attached in
     * onStart, so they are replaced with fresh objects on every start.
     */
    var adapter = SideBarAdapter()

    var isDrawerLocked = false
    var isGoToTopShown = false

    /**
     * One dialog instance is reused for every showLoading and hideLoading pair; the isAdded checks
     * keep it from being added twice or dismissed when absent.
     */
    private val loadingDialog by lazy { LoadingDialogFragment() }

    /** The presenter that fills this sidebar. */
    fun sidebarViewModel(): SidebarContract = presenter

    /** Whether a go-to-top scroll is running (the go-to-top button stays hidden meanwhile). */
    var isAnimating = false

    /** Whether the referee list is locked to the location staff (its employee column shows). */
    var isLocked = false

    /** The sidebar's views; only valid after onCreateView. */
    @JvmName("requireBinding")
    fun getBinding(): SidebarLayoutBinding = binding

    /** Shows the blocking loading dialog, unless it already shows. */
    fun showLoading() {
        // Showing a DialogFragment that is already added throws IllegalStateException, so repeated
        // showLoading calls leave the single dialog in place.
        if (!loadingDialog.isAdded) {
            loadingDialog.show(childFragmentManager, LOADING_DIALOG_TAG)
        }
    }

    fun hideLoading() {
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // for example when a load finishes during a pause. When the dialog is not added this does
        // nothing.
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /** Opens the share sheet with [description] and the short [link] to the shop's app. */
    fun showShareDialog(description: String, link: String) {
        // Description and link are set on the builder, and the built content shares from the
        // current activity.
        ShareContent.Builder().apply {
            this.description = description
            this.link = link
        }.build().share(activity)
    }

    /** The server has the member's referee info (its check passed): opens the referee list. */
    fun showRefereeInfo(refereeInfo: IsHasRefereeInfo) {
        presenter.openLocationReferee()
    }

    /** Opens the login page, for a referee list that needs a logged-in member. */
    fun navigateToLogin() {
        // Without an attached activity there is nothing to navigate from, so the request is
        // dropped silently.
        val host = activity ?: return
        NyRouter.build(R.string.routingLoginMainFragment).navigate(host, null)
    }

    /**
     * Shows the restored selection: the chosen parent row, the selected row, and the scroll
     * position kept when the sidebar was left.
     */
    fun onParentRestored(parentChooseItem: SideBarParentChooseItem, selectedParentId: Int, selectedChildId: Int, selectedIndex: Int) {
        // The restored parent row and selected index are applied to the adapter first. A full
        // rebind then repaints the highlight across every visible row.
        adapter.parentChooseItem = parentChooseItem
        adapter.selectedPosition = selectedIndex
        adapter.notifyDataSetChanged()
        // The scroll position comes from SidebarState, not from the arguments. Skipping it when
        // the layout manager does not exist yet avoids the lateinit exception when a restore
        // arrives before onViewCreated.
        if (this::linearLayoutManager.isInitialized) {
            linearLayoutManager.scrollToPositionWithOffset(SidebarState.scrollPosition, SidebarState.scrollTop)
        }
    }

    /**
     * This returns the inflated root's context rather than the fragment host's. It is therefore
     * non-null only in the sense that it throws, not returns null, before onCreateView.
     */
    override fun getContext(): Context {
        return binding.root.context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SidebarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar belongs to the sidebar layout, not to the host activity. The activity's own
        // toolbar is the mainToolbar that hideToolbar toggles.
        val toolbar = binding.root.findViewById<View>(R.id.activity_main_toolbar) as Toolbar

        if (context != null) {
            // The back icon is drawn from an icon-font string resource and tinted with the theme's
            // navigation bar image color, with the sub theme color resource passed as the default.
            toolbar.navigationIcon = DrawableUtils.create(
                getContext(),
                iconRes = R.string.icon_common_back,
                color = ThemeManager.getInstance().getThemeColor(
                    ThemeKey.NAVIGATION_BAR_IMAGE,
                    R.color.default_sub_theme_color
                )
            )
        }

        toolbar.setTitleTextColor(
            ThemeManager.getInstance().getThemeColor(
                ThemeKey.NAVIGATION_BAR_TITLE,
                R.color.default_sub_theme_color
            )
        )
        toolbar.setBackgroundColor(
            ThemeManager.getInstance().getThemeBackgroundColor(
                ThemeKey.NAVIGATION_BAR_BACKGROUND,
                R.color.default_main_theme_color
            )
        )

        // Exactly one kind of toolbar content is added. PX mode wins over the logo toggle, and the
        // plain logo image is used only when both are off.
        when {
            AppConfig.isPxMode() -> {
                // In PX mode the title row is inflated and its title and arrow are colored. It is
                // then handed to the service drop-down together with the presenter's service list
                // and the stored current type, and a listener bound to this fragment receives
                // choices.
                val backView = SettingsView.inflate(LayoutInflater.from(getContext()))
                val color = ThemeManager.getInstance().getThemeColor(
                    ThemeKey.NAVIGATION_BAR_TITLE,
                    BaseR.color.default_sub_theme_color
                )
                backView.titleText.setTextColor(color)
                backView.arrowText.setTextColor(color)
                toolbar.addView(backView.root)
                binding.serviceDropDownView.setup(presenter.getServiceList(), SettingsStore.getCurrentType(), ServiceActionBarBinding(backView.root, backView.titleText, backView.arrowText))
                binding.serviceDropDownView.setListener(ServiceSelectListener(this))
            }
            AppConfig.isLogoToggleEnabled() -> {
                val customView = LayoutInflater.from(getContext())
                    .inflate(R.layout.actionbar_logo_toggle, null)
                toolbar.addView(customView)
            }
            else -> {
                val logoIv = ImageView(getContext())
                logoIv.setImageDrawable(ValueWrapper.getInstance().getDrawable())
                toolbar.addView(logoIv)
            }
        }

        // The same listener class also serves the go-to-top button with 0. The int tells the two
        // sources apart.
        toolbar.setNavigationOnClickListener(SidebarClickListener(this, 1))

        // The top padding is non-null only when the arguments contain the key, so an explicit 0
        // still applies the constraint. For example, {bundle.key.top.padding: 48} connects the
        // toolbar's top to the parent's top with a 48 margin.
        val paddingTop = arguments
            ?.takeIf { bundle -> bundle.containsKey(OPTION_TOP_PADDING) }
            ?.let { bundle -> bundle.getInt(OPTION_TOP_PADDING, 0) }
        if (paddingTop != null) {
            // The current constraints are cloned from the root, changed only for the toolbar's top
            // edge, and written back. Every other constraint in the layout is kept.
            val consSet = ConstraintSet()
            consSet.clone(binding.root)
            consSet.connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, paddingTop)
            consSet.applyTo(binding.root)
        }

        (activity as? NyBaseDrawerActivity)?.drawerLayout?.addDrawerListener(SidebarDrawerListener(this))

        // The go-to-top view is given to the scroll listener, which controls it from the list's
        // scroll events.
        val topAreaView = binding.sidebarGoToTop
        val sidebarRecyclerView = binding.sidebarRecyclerView
        // The layout manager must be assigned here, because onPause and both adapter listeners
        // read it later without a check.
        linearLayoutManager = LinearLayoutManager(sidebarRecyclerView.context)
        sidebarRecyclerView.layoutManager = linearLayoutManager
        sidebarRecyclerView.adapter = adapter
        sidebarRecyclerView.addOnScrollListener(SidebarScrollListener(this, topAreaView))

        binding.sidebarGoToTop.setOnClickListener(SidebarClickListener(this, 0))

        // The sidebar is loaded only after the adapter is attached, so the presenter's results
        // land in a list that is already showing.
        presenter.loadSidebar()

        if (AppConfig.isPxMode()) {
            // The observer is bound to the view lifecycle, so it stops receiving payment-type
            // changes once the view is destroyed and does not pile up across view recreations.
            SettingsStore.getTypeLiveData().observe(viewLifecycleOwner, SwitchingObserver(this))
        }
    }

    override fun onResume() {
        super.onResume()

        // A signed-in member's data is refreshed on every resume. For a guest, the presenter is
        // told to hide any loading it started.
        if (presenter.isSignedIn()) {
            presenter.refreshMemberData()
        } else {
            presenter.hideLoading()
        }

        // The host activity's main toolbar is hidden on every resume. navigate shows it again
        // before a page opens.
        hideToolbar()
    }

    override fun onPause() {
        super.onPause()

        // The saved state is the parent row, the adapter selection, the first visible position and
        // that row's top pixel offset. For example, row 3 scrolled 20 px above the top gives (3,
        // -20), and scrollToPositionWithOffset(3, -20) restores it exactly.
        val selectedItem = adapter.parentChooseItem
        val scrollPos = linearLayoutManager.findFirstVisibleItemPosition()
        // On an empty list the first visible position is RecyclerView.NO_POSITION,
        // findViewByPosition finds no view, and the offset falls back to 0.
        val scrollTop = linearLayoutManager.findViewByPosition(
            linearLayoutManager.findFirstVisibleItemPosition()
        )?.top ?: 0

        // State is saved before presenter.pause, so the presenter still holds it when it pauses.
        presenter.saveState(selectedItem, adapter.selectedPosition, scrollPos, scrollTop)
        presenter.pause()
    }

    override fun onStart() {
        super.onStart()

        presenter.start()

        // The expand listener is created anew on each start. Expanding and collapsing both move
        // the highlight to the tapped row and rebind the whole list.
        adapter.expandListener = object : SideBarAdapter.SideBarExpandListener {
            override fun onExpand(
                position: Int,
                parentSidebar: SidebarItem,
                nextList: List<SidebarItem>,
                nextSidebarId: Int
            ) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                // The presenter receives the child list and the new sidebar id for the tapped
                // position. The scroll then puts the expanded row at the very top (offset 0) so
                // its children follow below it.
                presenter.updateItems(position, nextList, nextSidebarId)
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
            }

            override fun onCollapse(position: Int, parentSidebarId: Int, nextSidebarId: Int) {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                // Collapsing only asks the presenter to update badges for the parent and next ids;
                // the scroll position is left unchanged.
                presenter.updateBadges(position, parentSidebarId, nextSidebarId)
            }

            override fun onSelect(position: Int) {
            }
        }

        val itemClickListener = object : SideBarAdapter.SideBarItemClickListener {
            override fun onNavigate(path: String, bundle: Bundle?, sidebarId: Int) {
                // The adapter may pass a null bundle, but navigate takes a non-null one, so an
                // empty Bundle is used instead.
                val b = bundle ?: Bundle()
                navigate(this@SidebarView, path, b, sidebarId)
            }

            override fun onTrack(category: String?, action: String?, defaultLabel: String?, label: String?) {
                // The fourth tracking argument is always the sidebar's screen name, whatever the
                // row passes.
                AnalyticsTracker.getTracker().trackDetail(
                    category,
                    action,
                    defaultLabel,
                    getString(R.string.fa_sidebar),
                    null,
                    label
                )
            }
        }

        // Each top-area button logs its tracking events and then goes through navigate with index
        // 0, so dispatch later highlights adapter position 0.
        val topAreaClickListener = object : SidebarTopAreaView.TopAreaClickListener {
            override fun onHistoryClick() {
                AnalyticsTracker.getTracker()
                    .trackDetail(
                        getString(R.string.fa_side_bar_item),
                        null,
                        getString(R.string.ga_sidebar_action_history),
                        getString(R.string.fa_sidebar),
                        null,
                        null
                    )
                AnalyticsTracker.getTracker()
                    .trackCategory(
                        getString(R.string.ga_sidebar_category),
                        getString(R.string.ga_sidebar_action_history)
                    )

                navigate(this@SidebarView, SalePageListHistoryFragment::class.java.name, Bundle(), 0)
                closeDrawer(true)
            }

            override fun onAnnounceClick() {
                AnalyticsTracker.getTracker()
                    .trackDetail(
                        getString(R.string.fa_side_bar_item),
                        null,
                        getString(R.string.fa_side_bar_item_announce),
                        getString(R.string.fa_sidebar),
                        null,
                        null
                    )
                AnalyticsTracker.getTracker()
                    .trackCategory(
                        getString(R.string.ga_sidebar_category),
                        getString(R.string.ga_action_notify_announcement)
                    )

                navigate(this@SidebarView, NotifyTabFragment::class.java.name, Bundle(), 0)
                closeDrawer(true)
            }

            // There is no closeDrawer call here: navigate closes the drawer itself for any name
            // outside its four immediate names.
            override fun onCouponClick() {
                val couponModule = ModuleRegistry.getCouponModule()

                AnalyticsTracker.getTracker()
                    .trackDetail(
                        getString(R.string.fa_side_bar_item),
                        null,
                        getString(R.string.fa_side_bar_item_cytero),
                        getString(R.string.fa_sidebar),
                        null,
                        null
                    )
                AnalyticsTracker.getTracker()
                    .trackCategory(
                        getString(R.string.ga_sidebar_category),
                        getString(R.string.ga_sidebar_action_cytero)
                    )

                navigate(this@SidebarView, couponModule!!.couponListTag(), Bundle(), 0)
            }

            override fun onIxroRixClick() {
                AnalyticsTracker.getTracker()
                    .trackDetail(
                        getString(R.string.fa_side_bar_item),
                        null,
                        getString(R.string.ga_sidebar_action_staff_board),
                        getString(R.string.fa_sidebar),
                        null,
                        null
                    )

                navigate(this@SidebarView, IxroRixListFragment::class.java.name, Bundle(), 0)
                closeDrawer(true)
            }

            override fun onDiscountClick() {
                val promotionModule = ModuleRegistry.getPromotionModule()

                // Without a promotion module nothing is tracked or opened, but the drawer still
                // closes.
                if (promotionModule != null) {
                    AnalyticsTracker.getTracker()
                        .trackDetail(
                            getString(R.string.fa_side_bar_item),
                            null,
                            getString(R.string.fa_side_bar_item_promotion),
                            getString(R.string.fa_sidebar),
                            null,
                            null
                        )
                    AnalyticsTracker.getTracker()
                        .trackCategory(
                            getString(R.string.ga_sidebar_category),
                            getString(R.string.ga_sidebar_action_promotion)
                        )
                    navigate(this@SidebarView, promotionModule.getTagText(), Bundle(), 0)
                }
                closeDrawer(true)
            }
        }

        // Both listeners are attached last; the adapter calls them only on taps, after this method
        // has finished.
        adapter.itemClickListener = itemClickListener
        adapter.topAreaClickListener = topAreaClickListener
    }

    override fun onStop() {
        super.onStop()
        // presenter.stop mirrors presenter.start from onStart.
        presenter.stop()
    }

    /**
     * This maps a tag to a Destination and navigates from the current activity. A tag that matches
     * no branch leaves destination null, so nothing happens, and nothing happens either when the
     * fragment has no activity.
     */
    private fun openFragment(fragmentTag: String, bundle: Bundle?) {
        var destination: Destination? = null
        val activity = activity
        if (activity != null) {
            when (fragmentTag) {
                // The sale page list opens through a content route that carries the caller's
                // bundle.
                SalePageListFragment::class.java.name -> {
                    destination = RouteMetaDestination(AppRouter.contentRoute(salePageListRoute(), bundle))
                }
                SettingsFragment::class.java.name -> {
                    // Settings, fan page and reward point pages open through an activity launcher
                    // that carries the caller's bundle.
                    destination = ActivityLauncher.of(SettingsFragment::class.java)
                        .apply {
                            this.bundle = bundle
                        }
                }
                FanPageWebFragment::class.java.name -> {
                    destination = AppNavigator.fragmentDestination(
                        FanPageWebFragment::class.java,
                        bundle
                    )
                }
                FanPageFragment::class.java.name -> {
                    destination = ActivityLauncher.of(FanPageFragment::class.java)
                        .apply {
                            this.bundle = bundle
                        }
                }
                RewardPointListFragment::class.java.name -> {
                    destination = ActivityLauncher.of(RewardPointListFragment::class.java)
                        .apply {
                            this.bundle = bundle
                        }
                }
                "CouponListDestinationStore" -> {
                    val deepLink = AppRouter.routeOf("list", "coupon")
                    destination = RouteMetaDestination(deepLink)
                }
                O2OLocationListFragment::class.java.name -> {
                    // The caller's bundle is ignored here; the location list arguments are built
                    // only from the shop id.
                    val url = "com.torlanix.base.router.args.O2OLocationListFragment"
                    val option: Bundle = O2OLocationListFragmentArgs(AppConfig.getShopId()).toBundle()
                    destination = RouteMetaDestination(AppRouter.contentRoute(url, option))
                }
                BrivaNorFragmentV2::class.java.name -> {
                    // This route carries no arguments, so any bundle passed in is dropped.
                    val url = "com.torlanix.base.router.args.BrivaNorFragment"
                    destination = RouteMetaDestination(AppRouter.contentRoute(url))
                }
                DorbeLixListFragment::class.java.name -> {
                    destination = AppNavigator.createTraceListTabDestination()
                }
                NotifyTabFragment::class.java.name -> {
                    destination = AppNavigator.createNotifyTabDestination(NotifyTabType.NormalMessage)
                }
                SalePageListHistoryFragment::class.java.name -> {
                    destination = AppNavigator.browseHistory()
                }
                InviteCodeFragment::class.java.name -> {
                    val url = "com.torlanix.base.router.args.InviteCodeFragment"
                    destination = RouteMetaDestination(AppRouter.contentRoute(url))
                }
                ShopInformationTabFragment::class.java.name -> {
                    destination = AppNavigator.shopInformation(bundle)
                }

                // module
                else -> {
                    when (fragmentTag) {
                        ModuleRegistry.extraSidebarModule?.sidebarTag() -> {
                            destination = SalePageNavigator.extraModuleList()
                        }

                        ModuleRegistry.getCouponModule()?.couponListTag() -> {
                            val deepLink = AppRouter.routeOf("list", null)
                            destination = RouteMetaDestination(deepLink)
                        }

                        ModuleRegistry.getPromotionModule()?.getTagText() -> {
                            destination = SalePageNavigator.promotionList()
                        }

                        ModuleRegistry.getInfoModule()?.infoListTag() -> {
                            // The info module list opens through an ACTION_VIEW intent whose URI
                            // is the routing string formatted into IntentDestination's pattern.
                            // The caller's extras are copied only when a bundle is given.
                            val activityRouting = SalePageNavigator.context.getString(BaseR.string.scheme_infomodule_list)
                            val amTarget = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(
                                    String.format(
                                        IntentDestination.uriFormat,
                                        activityRouting
                                    )
                                )
                                addCategory(Intent.CATEGORY_DEFAULT)
                                if (bundle != null) {
                                    putExtras(bundle)
                                }
                            }
                            destination = IntentDestination(amTarget)
                        }
                        // setting fragment
                        SwitchLangFragment::class.java.name -> {
                            destination = ActivityLauncher.of(SwitchLangFragment::class.java)
                                .apply {
                                    this.bundle = bundle
                                }
                        }
                        SwitchCurrencyFragment::class.java.name -> {
                            destination = ActivityLauncher.of(SwitchCurrencyFragment::class.java)
                                .apply {
                                    this.bundle = bundle
                                }
                        }
                        IxroRixListFragment::class.java.name -> {
                            destination = AppNavigator.createIxroRixListDestination()
                        }

                    }
                }
            }
            // Only here is anything actually started; every branch above merely picks the
            // destination.
            destination?.navigate(activity)
        }
    }

    fun closeDrawer(delay: Boolean) {
        // The binding's context must be the drawer activity. If it is not, or the drawer is
        // already closed, this does nothing.
        val activity = getContext() as? NyBaseDrawerActivity
        if (activity != null && activity.drawerLayout.isDrawerOpen(activity.drawerView)) {
            // The activity's delayClose flag is set to the argument before the drawer starts
            // closing.
            activity.delayClose = delay
            activity.drawerLayout.closeDrawer(activity.drawerView)
        }
    }

    /**
     * This carries out a recorded navigation. It moves the highlight to the recorded position and
     * clears the pending flag before acting, so the same record is not run twice. It then picks
     * the action by comparing the path against the module tags, fixed class names and the
     * companion's names, in that order.
     */
    fun dispatchNavigation(pending: PendingNavigation) {
        val path = pending.navigateName
        val bundle = pending.bundle
        val position = pending.position
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        pending.pending = false

        val promotionModule = ModuleRegistry.getPromotionModule()

        // The promotion, coupon, notify, history and invite branches all open with a fresh empty
        // Bundle, so any bundle stored in the record is not passed on.
        if (path == promotionModule?.getTagText()) {
            ModuleRegistry.getPromotionModule()?.let {
                openFragment(it.getTagText(), Bundle())
            }
        } else if (path == ModuleRegistry.getCouponModule()?.couponListTag()) {
            ModuleRegistry.getCouponModule()?.let {
                openFragment(it.couponListTag(), Bundle())
            }
        } else if (path == NotifyTabFragment::class.java.name) {
            openFragment(NotifyTabFragment::class.java.name, Bundle())
        } else if (path == SalePageListHistoryFragment::class.java.name) {
            openFragment(SalePageListHistoryFragment::class.java.name, Bundle())
        } else if (path == InviteCodeFragment::class.java.name) {
            openFragment(InviteCodeFragment::class.java.name, Bundle())
        } else if (path == ActivityDetailActivity::class.java.name) {
            val context = getContext()
            if (context != null) {
                // Activity detail and web content are started directly, with the recorded bundle
                // copied as intent extras.
                val intent = Intent(getContext(), ActivityDetailActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        } else if (path == SHARE_DIALOG) {
            // presenter.shareApp runs in a coroutine on the main thread tied to the fragment's
            // lifecycle, so it is cancelled if the fragment is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                presenter.shareApp()
            }
        } else if (path == BARCODE_DIALOG) {
            hideToolbar()
            // The barcode dialog opens only when both the stored barcode and its type are
            // non-empty. A barcode with an empty type falls through to the alert that asks the
            // member to log in and fill in data.
            val pref = PreferenceManager.getDefaultSharedPreferences(getContext())
            val barcodeString = pref.getString("com.login.member.barcode", "")
            if (barcodeString != null && barcodeString.isNotEmpty()) {
                val barcodeTypeString = pref.getString("com.login.member.barcodetype", "")
                if (barcodeTypeString != null && barcodeTypeString.isNotEmpty()) {
                    BarcodeDialog().show(activity)
                    return
                }
            }
            DialogHelper.show(
                getContext(),
                getString(R.string.sidebar_item_member_barcode),
                getString(R.string.alertdialog_message_login_and_fill_data),
                null
            )
        } else if (path == WebViewContentActivity::class.java.name) {
            val context = getContext()
            if (context != null) {
                val intent = Intent(getContext(), WebViewContentActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        } else if (path == SIDEBAR_ADD_LINE) {
            // The line link opens only when the shop preferences contain the CRM code key. The
            // stored code is appended to a fixed URL and opened, and the drawer closes either way.
            activity?.let {
                val prefs = it.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                if (prefs != null && prefs.contains("com.torlanix.shop.onlineCRMCode")) {
                    val onlineCrmCode = prefs.getString("com.torlanix.shop.onlineCRMCode", "")
                    val siteUrl = "http://line.naver.jp/ti/p/$onlineCrmCode"

                    NyRepo(siteUrl).openUrl(getContext())
                }
            }
            closeDrawer(true)
        } else if (path == LocationRefereeListFragment::class.java.name) {
            // The referee item hides the main toolbar and leaves opening the list to the
            // presenter, which may decide on the referee info or on login.
            hideToolbar()
            presenter.openLocationReferee()
            closeDrawer(true)
        } else if (path == SHARE_WITH_BADGE) {
            hideToolbar()
            // This branch is reached only through navigate's immediate dispatch. It builds the
            // share dialog by hand: the dialog is shown first, then its window is resized to 300
            // by 495 dp and given its content view.
            val activity = this.activity!!
            val appContext = activity.applicationContext
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val builder = AlertDialog.Builder(activity)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            val window = dialog.window!!
            window.setLayout(
                DisplayUtils.dpToPx(300f),
                DensityUtils.dpToPx(
                    495f, AppContextHolder.resources.displayMetrics
                )
            )
            window.setGravity(Gravity.CENTER)
            window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window.setContentView(R.layout.share_app_dialog)
            val qrCodeLayout = window.findViewById<LinearLayout>(R.id.share_qrcode_layout)
            val iv = window.findViewById<ImageView>(R.id.share_app_qrcodeview)
            val shopNameView = window.findViewById<TextView>(R.id.share_app_shop_name)
            AnalyticsTracker.getTracker().trackEvent(activity.getString(R.string.ga_category_share_siedbar), activity.getString(R.string.ga_action_share), AppConfig.getShopId().toString())
            (window.findViewById<View>(R.id.textView1) as TextView).text = activity.getString(R.string.action_share_qrcode)
            qrCodeLayout.visibility = View.VISIBLE
            shopNameView.text = AppContextHolder.context.getString(R.string.app_name)
            // A custom domain is used only when it is both enabled and non-empty; otherwise the
            // shop's default domain is used. Both forms get the same share-app path.
            val shareUrl = if (AppConfig.isCustomDomain() && !AppConfig.getCustomDomain().isEmpty()) {
                "http://" + AppConfig.getCustomDomain() + ApiUrls.getShareAppPath()
            } else {
                "http://" + AppConfig.getDomain() + ApiUrls.getShareAppPath()
            }
            val screenSize = Point()
            val display: Display = wm.defaultDisplay
            @Suppress("DEPRECATION")
            display.getSize(screenSize)
            // The QR side is three quarters of the shorter screen side, multiplied before dividing
            // to keep integer precision. For example, 1080x2340 gives 1080 * 3 / 4 = 810 px.
            val length = (if (screenSize.x < screenSize.y) screenSize.x else screenSize.y) * 3 / 4
            val qrCodeEncoder =
                QrCodeEncoder(shareUrl, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), length)
            // If encoding fails, the stack trace is printed and the dialog stays open without a QR
            // image.
            try {
                val bitmap = qrCodeEncoder.encodeAsBitmap()
                iv.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                e.printStackTrace()
            }
        } else if (path == "CustomSidebar") {
            // A missing or empty custom link URL returns early without closing the drawer.
            val url = bundle.getString("com.torlanix.cms.customlinkurl")
            if (url == null || url.length == 0) {
                return
            }

            // The URL is tried in order: a module destination if the module holder resolves one,
            // then an external open for supported URLs, and otherwise the in-app web view with
            // controls. With no module holder instance, nothing opens and the drawer stays open.
            ModuleHolder.instance?.let {
                val dest = it.resolveUrl(url)
                if (dest != null) {
                    dest.navigate(getContext())
                } else if (UrlChecker.isSupportedUrl(url, false)) {
                    ColorUtils.openUri(getContext() as FragmentActivity, url)
                } else {
                    AppNavigator.startWebViewWithControls(getContext(), url, false)
                }

                closeDrawer(true)
            }
        } else if (path == NON_NAVIGATION) {
            // Nothing
        } else {
            // Any other path is treated as a tag for openFragment, with the recorded bundle, and
            // the drawer closes afterwards.
            openFragment(path, bundle)
            closeDrawer(true)
        }
    }

    fun hideToolbar() {
        // This acts only when the binding's context is the drawer activity; otherwise it does
        // nothing.
        val activity = getContext() as? NyBaseDrawerActivity
        activity?.mainToolbar?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1233 make the presenter refresh; all other results are
        // ignored.
        if (requestCode == 1233) {
            presenter.refresh()
        }
    }

    companion object {
        /**
         * These names are matched by path in dispatchNavigation. The last two are the argument key
         * for the toolbar's top margin and the loading dialog's fragment tag.
         */
        private const val SIDEBAR_ADD_LINE = "sidebaraddLine"
        private const val NON_NAVIGATION = "NonNavigation"
        private const val SHARE_DIALOG = "ShareDialog"
        private const val BARCODE_DIALOG = "BarcodeDialog"
        private const val SHARE_WITH_BADGE = "ShareWithBadge"
        private const val OPTION_TOP_PADDING = "bundle.key.top.padding"
        private const val LOADING_DIALOG_TAG = "SidebarLoading"

        /**
         * This records the target on the view's shared record and marks it pending. If the drawer
         * is already closed, closeDrawer does nothing and the record stays pending until
         * dispatchNavigation is called with it.
         */
        fun navigate(view: SidebarView, navigateName: String, bundle: Bundle, index: Int) {
            view.pendingNavigation.apply {
                this.navigateName = navigateName
                this.bundle = bundle
                this.position = index
            }
            view.pendingNavigation.pending = true

            // Items that open no page run at once; the others stay pending while the drawer closes.
            when (navigateName) {
                NON_NAVIGATION,
                SHARE_DIALOG,
                BARCODE_DIALOG,
                SHARE_WITH_BADGE -> {
                    // These names run without closing the drawer here; their branches in
                    // dispatchNavigation decide whether to hide the toolbar or close the drawer.
                    view.dispatchNavigation(view.pendingNavigation)
                }
                else -> {
                    (view.getContext() as? NyBaseDrawerActivity)?.mainToolbar?.visibility = View.VISIBLE
                    view.closeDrawer(true)
                }
            }
        }
    }
}
