/*
 * Shows a CMS page as a vertical layout with a top message bar above a 6-column grid RecyclerView.
 * The init block wires the list and creates a CmsPageLoader presenter with this view as its
 * target. The presenter then calls back into showModules, setTitle, setPageDesc and the other view
 * methods. showModules turns each module wrapper into a flat run of list rows, usually an optional
 * title row followed by content rows, and appends them to the shared adapter. cmsType decides
 * whether titles, descriptions and messages go to customPageListener and analytics. Lifecycle
 * calls drive a one-second Timer: onResume starts it and onStop cancels it.
 */
package app.cms.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.AppConfig
import app.cms.CmsPreferences
import app.cms.event.ScrollEventDispatcher
import app.cms.model.CmsActivityAData
import app.cms.model.CmsBannerAData
import app.cms.model.CmsBannerBData
import app.cms.model.CmsBannerCData
import app.cms.model.CmsBannerDData
import app.cms.model.CmsBannerEData
import app.cms.model.CmsBlogBData
import app.cms.model.CmsBlogData
import app.cms.model.CmsHeaderAData
import app.cms.model.CmsHeaderBData
import app.cms.model.CmsItem
import app.cms.model.CmsProductAData
import app.cms.model.CmsProductBData
import app.cms.model.CmsPromotionData
import app.cms.model.CmsQuickEntryData
import app.cms.model.CmsIxroRixData
import app.cms.model.CmsIxroRixFooterData
import app.cms.model.CmsIxroRixTitleData
import scroll.ScrollEventWrapper as RecyclerScrollListener
import app.cms.view.CmsItemDecoration
import app.dispatch.R
import app.rx.AnalyticsTracker
import app.util2.CrashlyticsLogger
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.cms.CmsType
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.px.PxStoreConfig
import java.util.ArrayList
import java.util.Timer
import kotlin.jvm.JvmOverloads

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be built from code and
 * never inflated from XML; the annotation silences the lint check for that.
 */
@SuppressLint("ViewConstructor")
class CmsView @JvmOverloads constructor(
    _context: Context,
    val cmsType: CmsType,
    val hashCode: String?,
    val permissionHelper: PermissionHelper?
) : LinearLayout(_context), CmsPageView, CmsPageHost, ScrollEventDispatcher.ScrollEventListener {

    /**
     * Assigned as the first step of init, so it is set before any other member can use it.
     */
    lateinit var cmsPresenter: CmsLifecycle

    private lateinit var topMsgView: CmsTopMsgView
    lateinit var recyclerView: RecyclerView
    /**
     * The adapter is created during property initialisation, before init runs, so it already
     * exists when init attaches it to the RecyclerView; this view is passed in as its host.
     */
    private val adapter = CmsPageAdapter(context, cmsType, permissionHelper, this)
    /**
     * Its topCache and bottomCache item lists are emptied by clearModules together with the
     * adapter rows.
     */
    private val itemDecoration = CmsItemDecoration()
    var onScrollListener: ScrollListener? = null
    /**
     * Null until setOnCmsViewRefreshedListener is called; callers use ?. so events before then are
     * dropped.
     */
    private var onCmsViewRefreshedListener: CmsRefreshedListener? = null
    /**
     * Null until setCustomPageListener is called; titles, descriptions and messages sent before
     * then are dropped.
     */
    private var customPageListener: CustomPageListener? = null

    /**
     * Read once at construction and falls back to "" when the key is missing; resolvePageTitle
     * uses it as the CustomPage title when the server title is empty.
     */
    private val shopName = context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE).getString("com.torlanix.shopinfo.key", "")

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    @JvmField val handler: Handler = Handler()
    /**
     * At most one Timer is live at a time: onResume cancels the previous one before creating a new
     * one, and onStop cancels it.
     */
    private var refreshTimer: Timer? = null
    /**
     * Rebinds every row. Adapter notifications must run on the UI thread, not on a Timer thread,
     * so this needs to be posted through a main-thread handler.
     */
    val refreshRunnable: Runnable = Runnable {
        adapter.notifyDataSetChanged()
    }

    init {
        // Only creates the presenter; loading does not begin until refreshPresenter calls start.
        cmsPresenter = CmsPageLoader(AppConfig.getShopId(), cmsType, hashCode, CmsPageRepository(), this, CmsPreferences.getInstance())
        // Because this is passed as the root, the layout's children attach directly to this
        // LinearLayout, and the returned view is this itself.
        val view = LayoutInflater.from(context).inflate(R.layout.cms_view_layout, this)
        // Vertical order keeps the top message view above the list.
        this.orientation = LinearLayout.VERTICAL
        topMsgView = view.findViewById(R.id.cms_top_msg_view)

        recyclerView = view.findViewById(R.id.cms_view_recycler_view)
        // Without an animator, the frequent full rebinds from notifyDataSetChanged are not
        // animated.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        // The lookup is given the adapter so it can size each row; span index caching lets it
        // reuse computed indexes instead of rescanning earlier rows.
        val spanSizeLookup = CmsSpanSizeLookup()
        spanSizeLookup.adapter = recyclerView.adapter
        spanSizeLookup.setSpanIndexCacheEnabled(true)
        // Each row's width is its span size out of 6, as returned by CmsSpanSizeLookup.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 6).apply {
            this.spanSizeLookup = spanSizeLookup
        }
        recyclerView.addItemDecoration(itemDecoration)
        // Scroll events are wrapped so that CmsScrollListener, which receives this view, can react
        // to them.
        recyclerView.addOnScrollListener(RecyclerScrollListener(CmsScrollListener(this)))

        // In PX mode, the service type comes from the first retail channel whose shopCode equals
        // hashCode. If no channel matches, UnKnown is used. Outside PX mode, serviceType keeps the
        // adapter's default.
        if (AppConfig.isPxMode()) {
            val storeConfig = PxStoreConfig.getAppSettings(_context)
            val storeChannel = storeConfig.retailStoreChannels.firstOrNull {
                it.shopCode == hashCode
            }
            val type = storeChannel?.let { PxStoreConfig.StoreType.from(it.type) } ?: PxStoreConfig.StoreType.UnKnown
            adapter.serviceType = type.value
        }
    }

    override fun refreshPresenter() {
        cmsPresenter.start()
    }

    /**
     * Clears the decoration caches along with the rows, so the next showModules starts with no
     * cached entries from the old rows.
     */
    override fun clearModules() {
        adapter.modules.clear()
        adapter.notifyDataSetChanged()
        itemDecoration.topCache.items.clear()
        itemDecoration.bottomCache.items.clear()
    }

    /**
     * Only ends the loading state; rows already shown stay on screen.
     */
    override fun showError() {
        adapter.isLoading = false
    }

    /**
     * Shows the turn-back message only on HiddenPage and CustomPage; MainPage does nothing.
     */
    override fun hideProgress() {
        when (cmsType) {
            CmsType.HiddenPage,
            CmsType.CustomPage -> customPageListener?.showMessage(
                    context.getString(R.string.hiddenpage_turn_back_dialog_message))
            else -> { /* do nothing */
            }
        }
    }

    override fun scrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * A progress request is reported to the refresh listener as a page reload.
     */
    override fun showProgress() {
        onCmsViewRefreshedListener?.onPageReload()
    }

    /**
     * Rows are appended, not replaced, so clearModules must run first to avoid duplicates. Each
     * cast assumes data matches moduleType; a mismatch throws ClassCastException. Module types
     * with no branch add no rows.
     */
    override fun showModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        val flattenModules = cmsModuleWrappers.map {
            when (it.moduleType) {
                // Header modules never get a title row; HeaderPX reuses the HeaderA row type.
                CmsModuleEnum.HeaderA,
                CmsModuleEnum.HeaderPX ->
                    listOf(CmsHeaderAData(it.data as CmsHeaderA))

                CmsModuleEnum.HeaderB ->
                    listOf(CmsHeaderBData(it.data as CmsHeaderB))

                // listOfNotNull drops the title when createTitleItem returns null. For example, a
                // BannerA with its title turned on yields 2 rows; with the title off it yields 1.
                CmsModuleEnum.BannerA ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsBanner).cmsTitle),
                        CmsBannerAData(it.data as CmsBanner)
                    )

                CmsModuleEnum.BannerB ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsBanner).cmsTitle),
                        CmsBannerBData(it.data as CmsBanner)
                    )

                CmsModuleEnum.BannerC ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsBanner).cmsTitle),
                        CmsBannerCData(it.data as CmsBanner)
                    )

                CmsModuleEnum.BannerD ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsBanner).cmsTitle),
                        CmsBannerDData(it.data as CmsBanner)
                    )

                CmsModuleEnum.BannerE ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsBanner).cmsTitle),
                        CmsBannerEData(it.data as CmsBanner)
                    )

                // One row per non-null product. position is the index among non-null products, and
                // totalProduct is their count, so nulls in the list shift no positions.
                CmsModuleEnum.ProductA -> {
                    val productTitle = listOfNotNull(createTitleItem((it.data as CmsProductA).title))
                    val products = (it.data as CmsProductA).product.filterNotNull()
                    val productAData = ArrayList<CmsItem>()
                    products.forEachIndexed { index, cmsProduct ->
                        productAData.add(
                            CmsProductAData(
                                cmsProduct = cmsProduct,
                                productAInfo = (it.data as CmsProductA).productAInfo,
                                productCardEdge = (it.data as CmsProductA).productCardEdge,
                                position = index,
                                totalProduct = (it.data as CmsProductA).product.filterNotNull()
                                    .size,
                                cmsSpaceInfo = (it.data as CmsProductA).cmsSpaceInfo,
                                cmsTitle = (it.data as CmsProductA).title,
                            )
                        )
                    }
                    var productItems: List<CmsItem> = productAData
                    // An odd count gets one empty placeholder with position -1, so products always
                    // come in pairs. For example, 3 products with the title on give title, p0, p1,
                    // p2 and a placeholder, which is 5 rows, each with totalProduct 3.
                    if (productAData.size % 2 != 0) {
                        // add extra item for placeholder
                        productItems = productItems +
                            CmsProductAData(
                                cmsProduct = null,
                                productAInfo = null,
                                productCardEdge = null,
                                -1,
                                totalProduct = productAData.size,
                                cmsSpaceInfo = (it.data as CmsProductA).cmsSpaceInfo,
                                cmsTitle = CmsTitle.Builder().build()
                            )
                    }
                    productTitle + productItems
                }

                // Same layout rules as ProductA: one row per non-null product, plus a placeholder
                // with position -1 when the count is odd.
                CmsModuleEnum.ProductB -> {
                    val productTitle = listOfNotNull(createTitleItem((it.data as CmsProductB).title))
                    val products = (it.data as CmsProductB).product.filterNotNull()
                    val productAData = ArrayList<CmsItem>()
                    products.forEachIndexed { index, cmsProduct ->
                        productAData.add(
                            CmsProductBData(
                                cmsProduct = cmsProduct,
                                productBInfo = (it.data as CmsProductB).productBInfo,
                                productCardEdge = (it.data as CmsProductB).productCardEdge,
                                position = index,
                                totalProduct = (it.data as CmsProductB).product.filterNotNull()
                                    .size,
                                cmsSpaceInfo = (it.data as CmsProductB).cmsSpaceInfo,
                                cmsTitle = (it.data as CmsProductB).title,
                            )
                        )
                    }
                    var productItems: List<CmsItem> = productAData
                    if (productAData.size % 2 != 0) {
                        productItems = productItems +
                            CmsProductBData(
                                cmsProduct = null,
                                productBInfo = null,
                                productCardEdge = null,
                                -1,
                                totalProduct = productAData.size,
                                cmsSpaceInfo = (it.data as CmsProductB).cmsSpaceInfo,
                                cmsTitle = CmsTitle.Builder().build(),
                            )
                    }
                    productTitle + productItems
                }

                // One CmsBlogData per non-null blog entry. Each row carries the module's title,
                // spacing, blogList.size and moduleKey.
                CmsModuleEnum.BlogA -> {
                    val blogTitle = listOfNotNull(createTitleItem((it.data as CmsBlogList).cmsTitle))
                    val blogItems = (it.data as CmsBlogList).blogList.filterNotNull().map { item ->
                        CmsBlogData(
                            item,
                            (it.data as CmsBlogList).cmsTitle, (it.data as CmsBlogList).cmsSpaceInfo,
                            (it.data as CmsBlogList).blogList.size,
                            (it.data as CmsBlogList).moduleKey
                        )
                    }
                    blogTitle + blogItems
                }

                // At most two rows: an optional title and a single detail row.
                CmsModuleEnum.BlogB ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsBlogB).cmsTitle),
                        CmsBlogBData(
                            (it.data as CmsBlogB).detail, (it.data as CmsBlogB).cmsTitle,
                            (it.data as CmsBlogB).cmsSpaceInfo, (it.data as CmsBlogB).moduleKey
                        )
                    )

                // The title's isTurnOn flag is also passed into the content row, not only used to
                // decide whether a title row appears.
                CmsModuleEnum.ActivityA ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsActivityA).title),
                        CmsActivityAData(
                            (it.data as CmsActivityA).detail,
                            (it.data as CmsActivityA).cmsSpaceInfo, (it.data as CmsActivityA).title.isTurnOn
                        )
                    )

                // The promotion row gets both the title and the whole ActivityB module.
                CmsModuleEnum.ActivityB ->
                    listOfNotNull(
                        createTitleItem((it.data as CmsActivityB).title),
                        CmsPromotionData((it.data as CmsActivityB).title, (it.data as CmsActivityB))
                    )

                // Up to three rows: title, board and footer. A footerText that is empty or only
                // whitespace is replaced by the default footer string.
                CmsModuleEnum.BoardA -> {
                    listOfNotNull(
                        createTitleItem((it.data as CmsIxroRix).title),
                        CmsIxroRixData((it.data as CmsIxroRix), (it.data as CmsIxroRix).moduleKey),
                        CmsIxroRixFooterData(
                            if ((it.data as CmsIxroRix).footerText.isBlank()) context.getString(
                                R.string.ixrorix_module_footer_default
                            ) else (it.data as CmsIxroRix).footerText,
                            (it.data as CmsIxroRix).cmsSpaceInfo
                        )
                    )
                }
                // At most two rows: an optional title and one quick-entry row for the whole
                // module.
                CmsModuleEnum.QuickEntryA ->
                    listOfNotNull(createTitleItem((it.data as CmsQuickEntryModule).title), CmsQuickEntryData((it.data as CmsQuickEntryModule)))
                else -> emptyList<CmsItem>()
            }
        }.flatten()

        // Loading ends only after the new rows are in the list, and a single full notify then
        // draws them.
        adapter.modules.addAll(flattenModules)
        adapter.isLoading = false
        adapter.notifyDataSetChanged()
    }

    /**
     * The resolved title, not the raw one, goes to both screen logging and the analytics event,
     * and only on HiddenPage and CustomPage. hashCode is sent as the event's identifier.
     */
    override fun cacheTitle(pageTitle: String) {
        val title = resolvePageTitle(pageTitle)
        when (cmsType) {
            CmsType.HiddenPage -> CrashlyticsLogger.getInstance()
                .logScreenName(context.getString(R.string.ga_screen_name_hiddenpage), title)
            CmsType.CustomPage -> CrashlyticsLogger.getInstance()
                .logScreenName(context.getString(R.string.ga_screen_name_custompage), title)
            CmsType.MainPage -> {
            }
        }

        when (cmsType) {
            CmsType.HiddenPage -> AnalyticsTracker.getInstance().sendEvent(
                context.getString(R.string.fa_hidden_page), title, hashCode,
                false
            )
            CmsType.CustomPage -> AnalyticsTracker.getInstance().sendEvent(
                context.getString(R.string.fa_custom_page), title, hashCode,
                false
            )
            CmsType.MainPage -> {
            }
        }
    }

    /**
     * Full rebind of every row. No module data changes here.
     */
    override fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * MainPage ignores the description; the other types pass it to customPageListener if one is
     * set.
     */
    override fun setPageDesc(desc: String) {
        when (cmsType) {
            CmsType.MainPage -> {
            }
            CmsType.HiddenPage,
            CmsType.CustomPage -> customPageListener?.setDescription(desc)
        }
    }

    /**
     * An empty title is replaced through resolvePageTitle before it reaches customPageListener.
     */
    override fun setTitle(title: String) {

        when (cmsType) {
            CmsType.MainPage -> {
            }
            CmsType.HiddenPage,
            CmsType.CustomPage -> customPageListener?.setTitle(resolvePageTitle(title))
        }
    }

    /**
     * Shown only on MainPage, outside PX mode, when isTurnOn is exactly true; a null isTurnOn
     * counts as off.
     */
    override fun setTopMsgView(data: TopMessageData) {
        if (cmsType == CmsType.MainPage &&
            data.isTurnOn == true &&
            !AppConfig.isPxMode()
        ) {
            topMsgView.visibility = View.VISIBLE
            topMsgView.setup(data)
        } else {
            // GONE rather than INVISIBLE, so the hidden bar takes no space above the list.
            topMsgView.visibility = View.GONE
        }
    }

    override fun setCustomPageListener(listener: CustomPageListener) {
        customPageListener = listener
    }

    override fun setOnCmsViewRefreshedListener(listener: CmsRefreshedListener) {
        onCmsViewRefreshedListener = listener
    }

    /**
     * A non-empty title is returned unchanged. An empty one becomes the hidden-page default string
     * on HiddenPage, or shopName on CustomPage, which is "" when no shop name is stored. On
     * MainPage it stays empty.
     */
    fun resolvePageTitle(title: String): String {
        var pageTitle = title
        if (pageTitle.isEmpty()) {
            when (cmsType) {
                CmsType.MainPage -> {
                }

                CmsType.HiddenPage -> pageTitle =
                    context.getString(R.string.hiddenpage_default_title)

                CmsType.CustomPage -> pageTitle = shopName
            }
        }
        return pageTitle
    }

    /**
     * Returns null when the title is missing or turned off, which lets the listOfNotNull calls in
     * showModules drop the title row.
     */
    fun createTitleItem(title: CmsTitle?): CmsIxroRixTitleData? =
        if (title != null && title.isTurnOn) {
            CmsIxroRixTitleData(
                title
            )
        } else {
            null
        }

    /**
     * Stops the presenter and ends the loading state; existing rows are kept.
     */
    override fun onRefresh() {
        cmsPresenter.stop()
        adapter.isLoading = false
    }

    /**
     * Only currently attached children are checked, so off-screen rows of view type 6 are rebound
     * when they next scroll into view.
     */
    override fun onResume() {
        // rebind the visible items of view type 6
        for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(view)
            if (recyclerView.adapter?.getItemViewType(position) == 6) {
                adapter.notifyItemChanged(position)
            }
        }
        // The presenter is released before the timer restarts.
        cmsPresenter.release()
        // The old timer is cancelled before a new one is created, so repeated resumes never leave
        // two timers running.
        refreshTimer?.cancel()
        // The first run comes 1000 ms after resume and then every 1000 ms, on the Timer's
        // background thread.
        refreshTimer = Timer().also { timer ->
            timer.scheduleAtFixedRate(HandlerPostTask(this), 1000, 1000)
        }
    }

    /**
     * Cancels the timer but keeps the reference; the next onResume cancels it again harmlessly and
     * replaces it.
     */
    override fun onStop() {
        cmsPresenter.cleanUp()
        refreshTimer?.cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
