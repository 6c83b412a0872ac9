/*
 * Shows one promotion's detail screen: a tabbed pager with one sale-page list per promotion group,
 * a basket of sale pages added from those lists, and prompt and error dialogs. The presenter built
 * in onCreateView holds the loaded data in its salePageStore, along with the selected tag and
 * category. This fragment copies that data into each tab fragment's list and notifies its adapter.
 * Loading starts in onResume and further pages come through loadSalePages. Adding to the basket is
 * split between an SKU request from the list listener and a later BasketSkuEvent that reads
 * basketWrapper. The refresh timer and EventBus registration run between onStart and onStop, and
 * onStop also clears the presenter's pending subscriptions.
 */
package com.torlanix.module.promotion.ui.v3

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.cms.AppConfig
import base.BaseStrings
import app.dispatch.BottomNavigationVisibility
import basketsku.ItemSkuListener
import app.category.tree.CategoryNode
import categorytree.PromoteCategoryTree
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.SwitchingRunnable
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.event.BasketSkuEvent
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteSalePageListFragment
import com.torlanix.retrofit.TorlaNixApiClient
import app.rx.AnalyticsTracker
import common.RxSchedulers
import app.util2.CrashlyticsLogger
import de.greenrobot.event.EventBus
import dialog.DialogHelper as ShoppingCartDataManager
import dialogaction.CancelClickListener
import app.promotion.dialog.PromotionDialogPrefs
import io.reactivex.disposables.Disposable
import java.util.Queue
import java.util.Timer
import app.debug.LanguageSettings
import listscroll.LoadMoreScrollListener
import app.nav.AppNavigator
import promoteadapter.PromoteViewPagerAdapter
import promoteadapter.SalePageListAdapter
import promotedetail.BasketItemDialogListener
import promotion.detail.PromoteDialogListener as PromoteDetailDialogListener
import promotedetail.PromoteDetailObserver
import promotion.detail.PromoteDetailPresenter
import promotion.detail.PromoteDetailTimerTask
import promotion.detail.PromotionDetailRequest as PromotionDetailLoader
import promotedetail.PromotionDetailSubscriber
import promotion.detail.PromotionSalePageRepository
import promotion.detail.ResponseMapper as SalePageInfoMapper
import promotion.detail.SalePageListPageHandler as SalePageListCallback
import promotion.detail.SalePageWrapperHandler as SalePageSkuCallback
import promotion.PromotionInfoItem
import promotion.PromotionItem
import promotion.PromotionSalePageItem
import promotionflow.PromotionGroupLoader
import promotionres.ColorRes
import promotionres.PromotionIds
import promotionres.PromotionLayouts
import promotionres.PromotionStrings
import rxsubscriber.SubscriberFactory
import toolbarcontrol.ToolbarController
import tracking.ScreenTracker
import theme.ColorUtils
import ui.DensityUtils
import theme.ThemeManager
import theme.UserLevel

/**
 * Load-more callbacks from LoadMoreScrollListener.ScrollEventListener are answered by
 * loadSalePages.
 */
class PromoteDetailFragment : ActionBarFragment(), LoadMoreScrollListener.ScrollEventListener {
    lateinit var mToolbarController: ToolbarController
    /**
     * Recreated in each onStart and cancelled in onStop.
     */
    var timer: Timer? = null
    /**
     * The last sale page whose add-to-basket button was tapped; the BasketSkuEvent and
     * ShoppingCartRefreshEvent handlers act on it, so it stays null until the first tap.
     */
    var basketWrapper: PromotionSalePageItem? = null
    /**
     * Set in onAttach and read in onCreateView to build the repository's preferences, so it is
     * ready before the view exists.
     */
    lateinit var mContext: Context
    /**
     * Row position handed to updateSalePageList after a BasketSkuEvent; starts at
     * DEFAULT_TAB_INDEX, which is 0.
     */
    var currentTabIndex = DEFAULT_TAB_INDEX
    lateinit var mView: View
    lateinit var mPresenter: PromoteDetailPresenter
    lateinit var mViewPagerAdapter: PromoteViewPagerAdapter
    lateinit var mPromoteCategoryTree: PromoteCategoryTree

    /**
     * Each lazy view is looked up in mView on first access, so none may be read before
     * onCreateView assigns mView; after that the found view is cached by the delegate.
     */
    private val progressBar by lazy { mView.findViewById<View>(PromotionIds.promote_progressbar) as ProgressBar }
    @get:JvmName("basketLayoutView") private val basketLayout by lazy { mView.findViewById<View>(PromotionIds.basket_layout) as PromotionBasketLayout }
    @get:JvmName("detailInfoViewView") private val detailInfoView by lazy { mView.findViewById<View>(PromotionIds.promotion_detail_info_view) as PromotionDetailInfoView }
    val tabLayoutContainer by lazy { mView.findViewById<View>(PromotionIds.promotion_engine_tab_layout_container) as ConstraintLayout }
    @get:JvmName("tabLayoutView") private val tabLayout by lazy { mView.findViewById<View>(PromotionIds.promotion_engine_tab_layout) as TabLayout }
    private val appBarLayout by lazy { mView.findViewById<View>(PromotionIds.promotion_engine_appbar_layout) as AppBarLayout }
    @get:JvmName("viewPagerView") private val viewPager by lazy { mView.findViewById<View>(PromotionIds.promote_engine_view_pager) as ViewPager }
    @get:JvmName("tabHintDialogView") private val tabHintDialog by lazy { mView.findViewById<View>(PromotionIds.promotion_tab_hint_dialog) as ConstraintLayout }
    val okButton by lazy { mView.findViewById<View>(PromotionIds.ok_btn) as Button }
    /**
     * Shared by every tab's adapter; refreshAllSalePageLists assigns it each time it runs.
     */
    private val salePageListener = object : SalePageListAdapter.ItemListener {
        override fun onSalePageClick(data: SalePage) {
            // Shopping-cart promotions open the sale page through a separate navigator entry.
            val type = mPresenter.isShoppingCart
            val isShoppingCartPromotion = type
            if (isShoppingCartPromotion) {
                AppNavigator.openSalePageFromShoppingCart(activity, data.salePageId)
            } else {
                AppNavigator.openSalePage(activity, data.salePageId)
            }
        }

        override fun onCategoryClick(data: PromotionInfoItem) {
            val categoryTree = mPromoteCategoryTree
            // A node without info or category selects id 0 in the category tree before its dialog
            // opens.
            categoryTree.categoryAdapter.setSelectedCategoryId(data.info?.category?.categoryId ?: 0)
            mPromoteCategoryTree.dialog.show()
        }

        override fun onAddToBasketClick(data: PromotionSalePageItem, i: Int) {
            // The item is kept in basketWrapper so the BasketSkuEvent that follows the SKU choice
            // knows which sale page to add.
            showProgress()
            basketWrapper = data
            val presenter = mPresenter
            val wrapper = basketWrapper
            presenter.view.showProgress()
            // A copy of the tag selected at tap time, handed to the callback together with the row
            // index i.
            val tagIdBuilder = StringBuilder(presenter.selectedTagId)
            if (wrapper != null) {
                // Requests the sale page's full info for the shop with the fixed client name
                // "AndroidApp", maps it to a wrapper and hands it to SalePageSkuCallback; the
                // subscription joins the presenter's composite so onStop clears it.
                val flowable = TorlaNixApiClient.getSalePageV2Info(
                        AppConfig.getShopId(),
                        wrapper.salePage.salePageId.toString(),
                        AppConfig.salePageInfoParam,
                        "AndroidApp")
                val subscriber = flowable.map(SalePageInfoMapper.SALE_PAGE_WRAPPER_MAPPER)
                        .subscribeWith(SubscriberFactory.create(SalePageSkuCallback(presenter, i, tagIdBuilder, wrapper)))
                presenter.disposableHolder.compositeDisposable.add(subscriber)
            }
        }
    }
    val handler = Handler()
    val refreshRunnable: Runnable = SwitchingRunnable(this)
    /**
     * Tag passed to the basket with each add from a BasketSkuEvent and used to find the tab to
     * update; starts empty.
     */
    var currentTagId = ""

    /**
     * Loads the next page of the selected tab.
     */
    override fun loadSalePages() {
        showProgress()
        // Before the promotion is loaded no page request is made.
        if (mPresenter.isPromotionLoaded) {
            val presenter = mPresenter
            // The store tracks the next page per tag, so each tab pages independently.
            val nextPage = presenter.salePageStore.getNextPage(presenter.selectedTagId)
            val disposableHolder = presenter.disposableHolder
            val repository = presenter.repository
            val promotionId = presenter.promotionId
            // With no category selected, 0 is sent as the category id.
            val categoryId = presenter.selectedCategory?.category?.categoryId ?: 0
            // Asks for up to 100 items of nextPage; SalePageListCallback receives the page number
            // with the result, and the subscription joins the presenter's composite so onStop
            // clears it.
            val disposable: Disposable = repository.getSalePageList(promotionId, categoryId, nextPage, 100, presenter.selectedTagId)
                    .subscribeWith(SubscriberFactory.create(SalePageListCallback(presenter, nextPage)))
            disposableHolder.compositeDisposable.add(disposable)
        }
    }

    override fun getScreenMode(): UserLevel {
        return UserLevel.DontChange
    }

    /** The basket, which lists the promotion's sale pages already in the cart. */
    fun getRecyclerView(): PromotionBasketLayout = basketLayout

    fun getBasketLayout(): PromotionBasketLayout {
        return basketLayout
    }

    fun getDetailInfoView(): PromotionDetailInfoView {
        return detailInfoView
    }

    fun getTabHintDialog(): ConstraintLayout {
        return tabHintDialog
    }

    fun getTabLayout(): TabLayout {
        return tabLayout
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun getViewPager(): ViewPager {
        return viewPager
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Tabs are children of the TabLayout's first child; any throwable, such as that child not
     * being a ViewGroup, yields null so callers skip the tab.
     */
    fun getTabView(tabLayout: TabLayout, index: Int): View? {
        return try {
            (tabLayout.getChildAt(0) as ViewGroup).getChildAt(index)
        } catch (throwable: Throwable) {
            null
        }
    }

    fun hideTabHintDialog() {
        getTabHintDialog().visibility = View.GONE
    }

    /**
     * Replaces the list of the first tab fragment whose mTagId matches with the store's items for
     * that tag and notifies only the row at position; the notify waits until the fragment's view
     * exists, and nothing happens when no tab has the tag.
     */
    fun updateSalePageList(position: Int, targetWrapperTag: String) {
        mViewPagerAdapter.fragments.find { fragment: PromoteSalePageListFragment ->
            fragment.mTagId == targetWrapperTag
        }.also { fragment ->
            if (fragment != null) {
                val salePageListItems = mPresenter.salePageStore.getSalePageListItems(targetWrapperTag)
                fragment.salePageList.clear()
                fragment.salePageList.addAll(salePageListItems)
                if (fragment.isViewCreated) {
                    fragment.adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /*
    Refreshes all tab pages once the initial api calls are done.
     */
    fun refreshAllSalePageLists() {
        // With no tab fragments nothing is refreshed; an exception is recorded instead of thrown.
        if (mViewPagerAdapter.fragments.size == 0) {
            CrashlyticsLogger.getInstance().recordException2(
                    Exception("logPromotionDetailV3NoViewPagerFragmentException: no Fragment when init api calls are done"))
        } else {
            mViewPagerAdapter.fragments.forEach { fragment: PromoteSalePageListFragment ->
                val salePageListItems = mPresenter.salePageStore.getSalePageListItems(fragment.mTagId)
                fragment.salePageList.clear()
                fragment.salePageList.addAll(salePageListItems)
                // Lists are always refilled, but the adapter is notified only when the fragment's
                // view exists.
                if (fragment.isViewCreated) {
                    fragment.adapter.notifyDataSetChanged()
                }
                fragment.adapter.itemListener = salePageListener
            }
        }
    }

    /**
     * Sets the category node on the tab fragment that the adapter returns for the pager's current
     * page.
     */
    fun setSalePageWrapper(targetWrapper: CategoryNode) {
        (mViewPagerAdapter.getItem(viewPager.currentItem) as PromoteSalePageListFragment).salePageWrapper = targetWrapper
    }

    fun setPromotionGroups(groupList: List<PromotionEngineGroup>) {
        // The fourth item field is always empty here.
        mViewPagerAdapter.pagerData = groupList.map { group -> PromoteViewPagerAdapter.Item(group.tagId, group.title, group.colorCode, "") }
        mViewPagerAdapter.notifyDataSetChanged()
        // Keeps every group's page alive, e.g. five groups give a limit of five, replacing the
        // limit of 3 set in onCreateView.
        viewPager.offscreenPageLimit = groupList.size
    }

    fun setTabColor(i: Int) {
        // Index i must lie within promotionEngineGroupList.
        mPresenter.promotionEngineGroupList[i].colorCode.let {
            // Invalid codes leave the indicator and tab background unchanged.
            if (ColorUtils.isValidColor(it)) {
                // For "#FF0000" the tab background below becomes "#1AFF0000", an alpha of 0x1A,
                // i.e. 26 of 255.
                val colorCode = Color.parseColor(it)
                tabLayout.setSelectedTabIndicatorColor(colorCode)
                // get color with 10% opacity and replace it to the bg
                getTabView(tabLayout, i)?.setBackgroundColor(Color.parseColor(it.replace("#", "#1A")))
            }
        }
    }

    fun showMessageDialog(message: String) {
        val alertDialog = AlertDialog.Builder(requireActivity())
        // Not cancelable, so the dialog closes only through its OK button and
        // PromoteDetailDialogListener.
        alertDialog.setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getString(BaseStrings.ok), PromoteDetailDialogListener(this, 0))
                .show()
    }

    /**
     * A message that ends the page when dismissed, as the promotion loader shows its errors; a
     * missing message shows an empty one.
     */
    fun showErrorDialog(message: String?) {
        showMessageDialog(message.orEmpty())
    }

    /** The promotion's prompts, one dialog at a time. */
    fun showPrompts(prompts: Queue<String>) {
        showMessageQueue(prompts)
    }

    /** One tab page per promotion group. */
    fun setupViewPager(groupList: List<PromotionEngineGroup>) {
        setPromotionGroups(groupList)
    }

    /** The category the tabs' lists show. */
    fun setSelectedCategory(category: CategoryNode) {
        mPresenter.selectedCategory = category
    }

    fun selectTab(index: Int) {
        tabLayout.getTabAt(index)?.select()
    }

    fun showMessageQueue(messageQueue: Queue<String>) {
        // An empty queue shows nothing. Otherwise the polled prompt is shown, and on dismiss the
        // remaining queue goes back to mPresenter.showMessageQueue, so prompts appear one after
        // another.
        messageQueue.poll()?.let { text ->
            ShoppingCartDataManager.showTwoButtonDialog(
                    requireContext(),
                    getString(PromotionStrings.promotion_dialog_title),
                    text,
                    getString(PromotionStrings.promotion_dialog_close_btn_not_match_member_level),
                    DialogInterface.OnDismissListener { dialog: DialogInterface? -> mPresenter.showMessageQueue(messageQueue) },
                    getString(PromotionStrings.promotion_dialog_btn_go_to_promotion_list),
                    PromoteDetailDialogListener(this, 2),
                    false,
                    null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bottom navigation visibility depends on whether the promotion was opened from the
        // shopping cart.
        BottomNavigationVisibility.updateVisibility(activity, mPresenter.isShoppingCart)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // onCreateView uses mToolbarController unconditionally, so the host must implement
        // ToolbarController or that lateinit read throws.
        if (context is ToolbarController) {
            mToolbarController = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(PromotionLayouts.promotion_engine_fragment_layout, null)
        // Missing arguments fall back to promotion 0 and a non-cart promotion.
        val promotionId = arguments?.getInt("com.torlanix.promotedetail.promotionid", 0) ?: 0
        val isShoppingCartPromotion = arguments?.getBoolean("com.torlanix.promotedetail.isshoppingcart", false) ?: false
        val promoteApiRepository = PromotionSalePageRepository().also { promoteApiRepository ->
            val context = mContext
            // Mode 0 is Context.MODE_PRIVATE.
            promoteApiRepository.sharedPreferences = context.getSharedPreferences("com.torlanix.promotion.tabhint", 0)
            promoteApiRepository.dialogPrefs = PromotionDialogPrefs(context)
            promoteApiRepository.languageSettings = LanguageSettings(context)
        }
        // The presenter must exist before the screen name, toolbar and observers below, which read
        // it.
        mPresenter = PromoteDetailPresenter(this, promotionId, isShoppingCartPromotion, promoteApiRepository)

        ScreenTracker.getInstance().setScreenName(
                activity,
                (getString(BaseStrings.promote_activity_detail_serial_v2)
                        + mPresenter.promotionId))
        // Uses the child fragment manager so the tab pages belong to this fragment.
        mViewPagerAdapter = PromoteViewPagerAdapter(mView.context, childFragmentManager)
        viewPager.adapter = mViewPagerAdapter
        mToolbarController.setToolbarColor(ThemeManager.getInstance().getColor(
                ColorUtils.getThemeColor(),
                ColorRes.default_main_theme_color
        ))
        val stateListAnimator = StateListAnimator()
        // The single wildcard state matches every view state, so this one animator, to an
        // elevation of 1dp converted to pixels, is all the app bar's state list holds.
        stateListAnimator.addState(
                StateSet.WILD_CARD,
                ObjectAnimator.ofFloat(
                        getView(),
                        "elevation",
                        DensityUtils.dpToPx(
                                1f,
                                resources.displayMetrics
                        ).toFloat()
                )
        )
        appBarLayout.stateListAnimator = stateListAnimator

        sendGaScreenName(getString(BaseStrings.ga_promote_detail_page))
        // Both observers are tied to the view lifecycle and stop when the view is destroyed; they
        // differ only in the code passed.
        mPresenter.uiState.observe(viewLifecycleOwner, PromoteDetailObserver(this, 0))
        mPresenter.loading.observe(viewLifecycleOwner, PromoteDetailObserver(this, 1))
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                val presenter = mPresenter
                // Keeps selectedTagId in step with the visible page; loadSalePages and basket adds
                // read it.
                presenter.selectedTagId = presenter.promotionEngineGroupList[i].tagId
            }
        })
        // Keep the neighbouring tab pages instantiated ahead of time.
        viewPager.offscreenPageLimit = 3
        return mView
    }

    fun onEventMainThread(event: ShoppingCartRefreshEvent) {
        // Marks the last added sale page as fetched and refreshes every tab from the store after a
        // cart change.
        basketWrapper?.isFetchSku = true
        refreshAllSalePageLists()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().sendScreenView(
                getString(PromotionStrings.fa_promotion_detail),
                getString(PromotionStrings.strings_promote_promote_activity_title),
                mPresenter.promotionId.toString(),
                false)
        // A loaded promotion is reloaded on each resume. Otherwise the first load checks the
        // user's scope, then loads the detail, then its groups, and PromotionDetailSubscriber
        // receives the result.
        if (mPresenter.isPromotionLoaded) {
            mPresenter.reloadPromotion()
        } else {
            val presenter = mPresenter
            presenter.view.showProgress()
            val promotionId = presenter.promotionId
            val shopId = AppConfig.getShopId()
            // applySchedulers wraps only the scope check; the later flatMaps run downstream of it.
            val flowable = RxSchedulers.applySchedulers(
                    TorlaNixApiClient.serviceHolder.promotionService.isMatchedUserScopes(shopId, promotionId))
                    .flatMap(PromotionDetailLoader(promotionId))
            val subscriber = flowable.flatMap(PromotionGroupLoader(presenter))
                    .subscribeWith(PromotionDetailSubscriber(presenter))
            // Joined to the composite so onStop's clear cancels a load still running.
            presenter.disposableHolder.compositeDisposable.add(subscriber)
        }
    }

    override fun onStart() {
        super.onStart()
        // Cancelling first leaves at most one timer; its task starts after one second and then
        // repeats every second with this fragment.
        timer?.cancel()
        timer = Timer().also { it.schedule(PromoteDetailTimerTask(this), 1000L, 1000L) }
        // registerSticky also delivers the latest sticky event of each subscribed type at once, so
        // a BasketSkuEvent or ShoppingCartRefreshEvent posted while stopped is handled on restart.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // clear cancels the subscriptions but leaves the composite usable, so onResume can add new
        // ones.
        mPresenter.disposableHolder.compositeDisposable.clear()
        timer?.cancel()
    }

    fun showSellingQtyMessage(qty: Int) {
        Toast.makeText(context,
                getString(
                        PromotionStrings.promote_selling_qty_message,
                        qty.toString()
                ),
                Toast.LENGTH_LONG
        ).show()
    }

    fun onBasketSalePageRemoved(removeSaleId: Long) {
        // Only a sale page no longer in basketMap is reset; the final refresh runs either way.
        if (!basketLayout.basketMap.contains(removeSaleId)) {
            val presenter = mPresenter
            // Reset the fetch flag of the removed sale page and find its position in the selected tab.
            var selectedIndex = -1
            // Every match in groups scanned before the selected one has isFetchSku reset; in the
            // selected group the first match stops the whole scan. Example: groups A then B with B
            // selected; a match at A index 2 is reset, a match at B index 5 is reset and recorded,
            // and updateSalePageList(5, tag) follows.
            groups@ for (group in presenter.promotionEngineGroupList) {
                val salePageListItems = presenter.salePageStore.getSalePageListItems(group.tagId) as ArrayList<PromotionItem<*>>
                for (index in 0 until salePageListItems.size) {
                    val item = salePageListItems[index]
                    if (item is PromotionSalePageItem && item.salePage.salePageId == removeSaleId) {
                        item.isFetchSku = false
                        if (presenter.selectedTagId == group.tagId) {
                            selectedIndex = index
                            break@groups
                        }
                    }
                }
            }
            if (selectedIndex != -1) {
                updateSalePageList(selectedIndex, mPresenter.selectedTagId)
            }
        }
        refreshAllSalePageLists()
    }

    fun onEventMainThread(event: BasketSkuEvent) {
        // Ignored unless an add-to-basket tap has set basketWrapper.
        val wrapper = basketWrapper
        if (wrapper != null) {
            wrapper.isFetchSku = true
            hideProgress()
            // Adds the chosen SKU, quantity, name, price and title under currentTagId; the
            // listener reports a reached selling-quantity limit as a long toast.
            basketLayout.addToBasket(
                    wrapper,
                    event.skuId,
                    event.qty,
                    event.skuPropertyName,
                    event.price,
                    true,
                    event.title,
                    currentTagId,
                    object : ItemSkuListener {
                        @SuppressLint("StringFormatInvalid")
                        override fun onSellingQtyLimitReached(qty: Int) {
                            showSellingQtyMessage(qty)
                        }
                    })
            // Refreshes the row at currentTabIndex in the tab whose tag is currentTagId.
            updateSalePageList(currentTabIndex, currentTagId)
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        @JvmStatic
        fun showBasketItemDialog(fragment: PromoteDetailFragment, message: String, salePageId: Long, skuId: Long, position: Int) {
            ShoppingCartDataManager.showThreeButtonDialog(
                    fragment.context,
                    message,
                    fragment.getString(PromotionStrings.basket_delete_item),
                    BasketItemDialogListener(fragment, salePageId, skuId, position, 0),
                    fragment.getString(PromotionStrings.basket_move_to_fav),
                    BasketItemDialogListener(fragment, salePageId, skuId, position, 1),
                    fragment.getString(PromotionStrings.cancel),
                    CancelClickListener.INSTANCE,
                    null)
        }
    }
}
