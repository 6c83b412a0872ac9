/*
 * Shows a product's second screen as one RecyclerView list. onCreateView copies the fragment
 * arguments into public fields, sets up the grid layout and then calls setupContent, which
 * registers every item type with the adapter's dataHolder and appends items in display order:
 * media, id, selling points, specs, reviews, category tree and recommended cards. Item positions
 * found once that list is built feed TabClickListener and the two scroll listeners, which keep the
 * sticky ProductTabLayout and the zoom button in step with the scroll. The host activity is used
 * twice: as a ProductPageActivity for sale page data in setupContent, and as a
 * StringResultListener held from onAttach to onDetach for setYoutubeContent. onResume sizes the
 * gap view to the theme's action bar height and shows or hides the tab row.
 */
package com.torlanix.product.secondscreen

import app.rx.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.product.ProductItemDecoration
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.StringResultListener
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.secondscreen.ui.ProductItemAnimator
import com.torlanix.product.secondscreen.ui.JaldaBexGapView
import com.torlanix.product.secondscreen.ui.ProductTabLayout
import app.backinstock.DisplayUtils
import emptyitem.HotSaleEmptyItem
import emptyitem.ProductEmptyItem
import emptyviewholder.HotSaleEmptyViewHolder
import emptyviewholder.ProductEmptyViewHolder
import salepageinfo.SalePageHotList
import jaldabex.AwooProductClickListener
import jaldabex.CategoryClickListener
import jaldabex.HotSaleRankingClickListener
import jaldabex.ProductLinkClickListener
import jaldabex.JaldaBexAdapter
import jaldabex.ProductUrlClickListener
import jaldabex.BottomMarginObserver as WebViewLoadingObserver
import jaldabex.ZoomClickListener as ZoomButtonClickListener
import app.productcard.ProductCardEntity
import app.cms.CmsPreferences
import app.cms.SoldOutActionType
import productitem.HotSaleRankingItem as HotSaleProductItem
import productitem.HotSaleSectionItem
import productitem.NoReviewItem
import productitem.AwooProductItem as ProductAwooItem
import productitem.ProductBlankItem
import productitem.ProductCategoryItem
import productitem.ProductSpecItem
import productitem.ProductWebItem
import productitem.ReviewFooterItem
import productitem.ReviewHeaderItem
import productitem.ReviewItem
import productitem.YoutubeItem
import productviewholder.HotSaleProductViewHolder
import app.productreview.HotSaleSectionViewHolder
import productviewholder.NoReviewViewHolder
import productviewholder.ProductAwooViewHolder
import app.productreview.ProductBlankViewHolder
import app.productreview.ProductCategoryViewHolder
import app.productreview.ProductSpecViewHolder
import app.productreview.ProductWebViewHolder
import app.productreview.ReviewFooterViewHolder
import app.productreview.ReviewHeaderViewHolder
import app.productreview.ReviewViewHolder
import app.productreview.YoutubeViewHolder
import res.DimenRes
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import simpleitem.DottedTextItem
import simpleitem.SimpleHeaderItem
import simpleitem.SimpleTextItem
import simpleviewholder.DottedTextViewHolder
import simpleviewholder.SimpleHeaderViewHolder
import simpleviewholder.SimpleTextViewHolder
import time.DateTime
import theme.UserLevel as ActionBarType
import theme.ColorUtils
import ui.DensityUtils
import theme.DrawableUtils as IconFontUtils
import app.common.YoutubeUrl
import java.util.ArrayList

/**
 * The JvmField fields are public and mostly set from the argument bundle in onCreateView.
 * relatedProducts and nununiData come from the host activity in setupContent instead. The lateinit
 * views exist only after onCreateView has run.
 */
class JaldaBexFragment : ActionBarFragment() {
    @JvmField var salePageId = 0
    @JvmField var youtubeUrl: String? = null
    @JvmField var relatedProducts: SalePageHotList? = null
    @JvmField var saleInfo: Array<String>? = null
    @JvmField var shopCategoryId = 0
    @JvmField var shopCategoryText: String? = null
    @JvmField var notKeyProperties: ArrayList<NotKeyProperty>? = null
    @JvmField var htmlContent: String? = null
    @JvmField var nununiData: SalePageNununiData? = null
    /**
     * Set in onAttach only when the host implements StringResultListener and cleared in onDetach,
     * so it is null whenever the fragment is detached.
     */
    @JvmField var contentListener: StringResultListener? = null

    /**
     * Holds 0 until setupContent reads the stickytab_height dimension; the tab listeners receive
     * that value as their header offset.
     */
    @JvmField var stickyTabHeight = 0
    /**
     * This and enableHotSale default to true, but onCreateView replaces them with getBoolean,
     * which yields false for a missing key. They stay true only when there is no argument bundle
     * at all.
     */
    @JvmField var enableCategoryTree = true
    @JvmField var enableTab = false

    @JvmField var enableHotSale = true

    /**
     * Default used when the arguments carry no review preview; with isEnable false the review
     * section is skipped entirely.
     */
    @JvmField var reviewPreview: SalePageReviewPreview = SalePageReviewPreview(
        isEnable = false, averageStarLevel = 0.0, totalReviewQty = 0, reviews = emptyList()
    )

    lateinit var rootView: View
    lateinit var tabLayout: ProductTabLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: JaldaBexAdapter
    lateinit var zoomButton: View
    lateinit var gapView: JaldaBexGapView

    override fun getElevationLevel(): ActionBarType {
        return ActionBarType.DontChange
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is StringResultListener) {
            this.contentListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs only when arguments were set. The Bundle getters return 0, false or null for absent
        // keys, so a bundle without a key overwrites the field default with those values.
        // reviewPreview is the exception and is replaced only when a parcel is present.
        arguments?.apply {
            this@JaldaBexFragment.salePageId =
                this.getInt(KEY_SALE_PAGE_ID)
            this@JaldaBexFragment.youtubeUrl =
                this.getString(KEY_YOUTUBE_URL)
            this@JaldaBexFragment.saleInfo =
                this.getStringArray(KEY_SALE_INFO)
            this@JaldaBexFragment.htmlContent =
                this.getString(KEY_HTML_CONTENT, null)
            this@JaldaBexFragment.shopCategoryId =
                this.getInt(KEY_SHOP_CATEGORY_ID)
            this@JaldaBexFragment.shopCategoryText =
                this.getString(KEY_SHOP_CATEGORY_TEXT)
            this@JaldaBexFragment.enableCategoryTree =
                this.getBoolean(KEY_ENABLE_CATEGORY_TREE)
            this@JaldaBexFragment.enableTab =
                this.getBoolean(KEY_ENABLE_TAB)
            this@JaldaBexFragment.enableHotSale =
                this.getBoolean(KEY_ENABLE_HOT_SALE)
            this.getParcelable<SalePageReviewPreview?>(KEY_REVIEW_PREVIEW)
                ?.let {
                    this@JaldaBexFragment.reviewPreview = it
                }
            this@JaldaBexFragment.notKeyProperties = this.getParcelableArrayList(
                KEY_ENABLE_NOT_KEY_PROPERTY)
        }

        // setupContent and onResume rely on all five lateinit view fields being assigned here
        // before they are touched.
        rootView = inflater.inflate(LayoutRes.fragment_product_second_screen, container, false)
        recyclerView = rootView.findViewById(
            IdRes2
                .fragment_product_second_screen_recyclerview
        )
        tabLayout = rootView.findViewById(
            IdRes2
                .fragment_product_second_screen_tablayout
        )
        gapView = rootView.findViewById(
            IdRes2
                .fragment_product_second_screen_gap_view
        )
        zoomButton = rootView.findViewById(
            IdRes2
                .fragment_product_second_screen_webview_zoom_button
        )
        IconFontUtils.applyIconFont(
            zoomButton.findViewById<TextView>(IdRes2.fragment_product_second_screen_webview_zoom_image)
        )

        adapter = JaldaBexAdapter()

        // SPAN_COUNT is 2. The layout manager also receives the stickytab_height dimension in
        // pixels, the same value setupContent stores in stickyTabHeight.
        val gridLayoutManager: GridLayoutManager = ProductLayoutManager(
                rootView.context,
                SPAN_COUNT,
                rootView.resources.getDimension(DimenRes.stickytab_height).toInt())
        // product cards take half of the row, everything else the full row
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Reads the adapter's item list at the given position, so the list must already hold
            // that index when the grid asks. Cards of either recommendation type take 1 of 2 spans
            // and sit two per row, while every other item takes both spans. For example, cards at
            // positions 10 and 11 share one row, and a header at 12 starts a new row.
            override fun getSpanSize(position: Int): Int {
                return if (adapter.dataHolder.items[position] is HotSaleProductItem ||
                        adapter.dataHolder.items[position] is ProductAwooItem) {
                    1
                } else {
                    SPAN_COUNT
                }
            }
        }
        // Lets the grid reuse span indexes it has already computed instead of recounting from
        // position 0 for each lookup.
        spanSizeLookup.setSpanIndexCacheEnabled(true)
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = ProductItemAnimator()

        // Called last so that the adapter, layout manager and view fields it uses are already in
        // place.
        setupContent()

        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        this.contentListener = null
    }

    // keeps a single holder of the given view type instead of pooling it
    open class ViewTypeRecycledPool(var viewType: Int) : RecyclerView.RecycledViewPool() {
        /**
         * Holds at most one holder of the chosen view type. putRecycledView replaces it with each
         * later holder of that type, and getRecycledView hands it back while it is non-null;
         * holders of any other type go through the normal pool.
         */
        var cachedViewHolder: RecyclerView.ViewHolder? = null

        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
            if (viewType == this.viewType && cachedViewHolder != null) {
                return cachedViewHolder
            }

            return super.getRecycledView(viewType)
        }

        override fun putRecycledView(viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder.itemViewType == this.viewType) {
                cachedViewHolder = viewHolder
            } else {
                super.putRecycledView(viewHolder)
            }
        }
    }

    /**
     * Keeps the sticky tab row aligned with the list item at tabPosition. While that item's top
     * edge is below the list top, the sticky view is shifted down by the same amount, so a top of
     * 120 gives translationY 120. Once the item reaches the top or scrolls off, the view is pinned
     * at 0.
     */
    class StickyTabScrollListener(
            var stickyView: View,
            var tabPosition: Int
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // findViewByPosition returns null when the item is not laid out, and that case lands
            // in the pinned branch.
            val pv = recyclerView.layoutManager!!.findViewByPosition(tabPosition)
            if (pv != null && pv.top > 0) {
                stickyView.translationY = pv.top.toFloat()
            } else {
                stickyView.translationY = 0f
            }
        }
    }

    /**
     * Fills the adapter once from the fields and the host activity. The host must be a
     * ProductPageActivity or the cast throws, and when its salePage is null the method returns
     * before registering any item type, leaving the list empty. The order of the addItem calls is
     * the display order, and the positions looked up near the end depend on it.
     */
    fun setupContent() {
        val activity = activity as ProductPageActivity
        activity.salePage ?: return
        relatedProducts = activity.salePageDetail
        nununiData = activity.nununiData

        // content list
        run {
            // The sticky tab height is read here from the same dimension the layout manager was
            // built with, so the manager and the scroll listeners use the same offset.
            stickyTabHeight = rootView.resources.getDimension(DimenRes.stickytab_height)
                .toInt()
            recyclerView.setBackgroundColor(ColorUtils.getBackgroundColor())
            gapView.setBackgroundColor(ColorUtils.getBackgroundColor())

            // The zoom button and the loading observer are set up only when there is HTML content.
            // Without it the button is INVISIBLE, which still keeps its space in the layout.
            if (htmlContent != null) {
                zoomButton.visibility = View.VISIBLE
                val fragmentActivity = this.activity
                if (fragmentActivity is ProductPageActivity) {
                    fragmentActivity.loadingState.observe(
                            this.viewLifecycleOwner, WebViewLoadingObserver(this))
                }

                // fragmentActivity is passed as it is and may be any activity type, not only
                // ProductPageActivity.
                zoomButton.setOnClickListener(ZoomButtonClickListener(this, fragmentActivity))
            } else {
                zoomButton.visibility = View.INVISIBLE
            }

            val detailTitleRes = StringRes2.product_plus_stickytab_detail
            val infoTitleRes = StringRes2.product_plus_stickytab_info
            val recommandTitleRes = StringRes2.product_plus_stickytab_recommand
            // The tabs are addressed by the fixed indexes 0, 1 and 2 from the companion, so the
            // tab layout must hold at least three tabs.
            tabLayout.tabs[LAYOUT_TAB_POS_DETAIL].setText(detailTitleRes)
            tabLayout.tabs[LAYOUT_TAB_POS_INFO].setText(infoTitleRes)
            tabLayout.tabs[LAYOUT_TAB_POS_RECOMMAND].setText(recommandTitleRes)
            // Starts with the detail tab selected and no tab line; TabSectionScrollListener
            // changes the selection as the list scrolls.
            tabLayout.isEnabled = false
            tabLayout.hideAllTabLine()
            tabLayout.setCurrentTab(LAYOUT_TAB_POS_DETAIL)

            val middleMarginTop = DensityUtils.getDimensionPixelSize(
                    DimenRes
                            .smiddle_margin_top)
            val largeMarginTop = DensityUtils.getDimensionPixelSize(
                    DimenRes
                            .large_margin_top)
            val largeSpace = DensityUtils.getDimensionPixelSize(
                    DimenRes
                            .large_space)
            val slargeSpace = DensityUtils.getDimensionPixelSize(
                    DimenRes
                            .slarge_space)
            val emptyHeight = DensityUtils.getDimensionPixelSize(
                    DimenRes
                            .product_second_screen_hotsale_bottom_empty_height)
            // The card gap is 8 dp in pixels, and half of it is used where two cards meet, so
            // neighbouring cards together add up to one full gap.
            val gapInPixel = DisplayUtils.dpToPx(4 * 2f)
            val halfGapInPixel = gapInPixel / 2
            val categoryPaddingInPX = DisplayUtils.dpToPx(12f)
            val marginPaddingInPX = DisplayUtils.dpToPx(16f)

            // Every item class must be registered with its view holder and layout before the first
            // addItem of that class. The last argument is null for display-only rows. Hot sale and
            // Awoo cards share the viewholder_product_related layout but are registered as
            // separate classes.
            adapter.dataHolder.register(ProductBlankItem::class.java, ProductBlankViewHolder::class.java, LayoutRes.viewholder_product_tab, null)
            adapter.dataHolder.register(YoutubeItem::class.java, YoutubeViewHolder::class.java, LayoutRes.viewholder_product_youtube, ProductLinkClickListener(this))
            adapter.dataHolder.register(ProductWebItem::class.java, ProductWebViewHolder::class.java, LayoutRes.viewholder_product_webview, ProductUrlClickListener(this))

            adapter.dataHolder.register(SimpleHeaderItem::class.java, SimpleHeaderViewHolder::class.java, LayoutRes.viewholder_product_simple_header, null)
            adapter.dataHolder.register(SimpleTextItem::class.java, SimpleTextViewHolder::class.java, LayoutRes.viewholder_product_simple_text, null)
            adapter.dataHolder.register(DottedTextItem::class.java, DottedTextViewHolder::class.java, LayoutRes.viewholder_product_dotted_textview, null)
            adapter.dataHolder.register(ProductSpecItem::class.java, ProductSpecViewHolder::class.java, LayoutRes.viewholder_product_spec, null)
            adapter.dataHolder.register(ReviewHeaderItem::class.java, ReviewHeaderViewHolder::class.java, LayoutRes.viewholder_product_review_preview_header, null)
            adapter.dataHolder.register(ReviewItem::class.java, ReviewViewHolder::class.java, LayoutRes.viewholder_product_review_preview_content, null)
            adapter.dataHolder.register(ReviewFooterItem::class.java, ReviewFooterViewHolder::class.java, LayoutRes.viewholder_product_review_preview_footer, null)
            adapter.dataHolder.register(NoReviewItem::class.java, NoReviewViewHolder::class.java, LayoutRes.viewholder_product_review_preview_no_review, null)
            adapter.dataHolder.register(ProductCategoryItem::class.java, ProductCategoryViewHolder::class.java, LayoutRes.viewholder_product_category_tree, CategoryClickListener(this))
            adapter.dataHolder.register(HotSaleProductItem::class.java, HotSaleProductViewHolder::class.java, LayoutRes.viewholder_product_related, HotSaleRankingClickListener(this))
            adapter.dataHolder.register(ProductAwooItem::class.java, ProductAwooViewHolder::class.java, LayoutRes.viewholder_product_related, AwooProductClickListener(this))
            adapter.dataHolder.register(HotSaleSectionItem::class.java, HotSaleSectionViewHolder::class.java, LayoutRes.viewholder_product_hotsale_section, null)
            adapter.dataHolder.register(ProductEmptyItem::class.java, ProductEmptyViewHolder::class.java, LayoutRes.viewholder_product_empty, null)
            adapter.dataHolder.register(HotSaleEmptyItem::class.java, HotSaleEmptyViewHolder::class.java, LayoutRes.viewholder_product_hotsale_empty, null)
            // When the tab is enabled, the blank item is added first so it sits at position 0; the
            // sticky tab listener later tracks that position.
            if (enableTab) {
                adapter.addItem(ProductBlankItem(), 0, 0, 0)
            }
            // isEmpty treats both null and an empty string as no video.
            if (!TextUtils.isEmpty(youtubeUrl)) {
                adapter.addItem(YoutubeItem(youtubeUrl), 0, 0, 0)
            }
            htmlContent?.let { html ->
                adapter.addItem(ProductWebItem(html), 0, 0, 0)
                adapter.htmlContent = htmlContent
            }
            adapter.addItem(ProductEmptyItem(largeSpace), 0, 0, 0)
            adapter.addItem(SimpleHeaderItem(getString(StringRes2.product_salepage_salepageid_title)), 0, 0, 0)
            // The id header and value are added on every run, whatever other content exists.
            adapter.addItem(SimpleTextItem(salePageId.toString()), 0, 0, 0)

            // selling point
            saleInfo?.let { sales: Array<String> ->
                if (sales.isNotEmpty()) {
                    // Each selling point becomes its own dotted row after a spacer and a header; a
                    // null or empty array adds nothing.
                    adapter.addItem(ProductEmptyItem(slargeSpace), 0, 0, 0)
                    adapter.addItem(SimpleHeaderItem(getString(StringRes2.product_selling_point)), 0, 0, 0)
                    for (sp in sales) {
                        adapter.addItem(DottedTextItem(sp), 0, 0, 0)
                    }
                }
            }

            //NotKeyProperty
            notKeyProperties?.let {
                // The whole property list goes into a single ProductSpecItem rather than one row
                // per property.
                if (it.size > 0) {
                    adapter.addItem(ProductEmptyItem(slargeSpace), 0, 0, 0)
                    adapter.addItem(SimpleHeaderItem(getString(StringRes2.product_spec)), 0, 0, 0)
                    adapter.addItem(ProductSpecItem(notKeyProperties), 0, 0, 0)

                }
            }

            if (adapter.itemCount != 0) {
                adapter.addItem(ProductEmptyItem(slargeSpace), 0, 0, 0)
            }

            // review preview
            reviewPreview.apply {
                // With reviews enabled and a positive total, a header is followed by one row per
                // review, with the last one flagged through i == size - 1, and then a footer only
                // if the list is non-empty. For 3 reviews the flags are false, false, true,
                // followed by the footer. A positive total with an empty list gives the header
                // alone, and a total of 0 gives NoReviewItem.
                if (isEnable) {
                    if (totalReviewQty > 0) {
                        adapter.addItem(ReviewHeaderItem(salePageId, averageStarLevel, totalReviewQty), 0, middleMarginTop, 0)
                        reviews.size.let { size ->
                            for ((i, review) in reviews.withIndex()) {
                                adapter.addItem(ReviewItem(review, i == size - 1, false), 0, 0, 0)
                            }
                            if (size > 0) {
                                adapter.addItem(ReviewFooterItem(salePageId), 0, 0, 0)
                            }
                        }
                    } else {
                        adapter.addItem(NoReviewItem(), 0, middleMarginTop, 0)
                    }
                }
            }

            // category tree
            if (enableCategoryTree && CmsPreferences.getInstance().hasCms()) {
                // Requires both the flag and CMS data; the 12 dp category padding goes into the
                // first and third spacing values.
                adapter.addItem(ProductCategoryItem(shopCategoryId, shopCategoryText), categoryPaddingInPX, middleMarginTop, categoryPaddingInPX)
            }
            val nununi = nununiData
            // A non-empty nununi list takes precedence. The hot sale branch runs only when that
            // list is null or empty and enableHotSale is true.
            if (nununi != null && !nununi.productList.isEmpty()) {
                adapter.addItem(HotSaleSectionItem(getString(StringRes2.product_nununi_product_title)), marginPaddingInPX, largeMarginTop, marginPaddingInPX)
                for ((i, data) in nununi.productList.withIndex()) {
                    val entity: ProductCardEntity = ProductCardEntity.fromSalePageShort(data, false)
                    // Even indexes get (gap, gap, halfGap) and odd ones get (halfGap, gap, gap).
                    // The section item before the cards always spans the full row, so index 0
                    // opens the first column and index 1 fills the second.
                    if (i % 2 == 0) {
                        adapter.addItem(ProductAwooItem(entity, shopCategoryId, i), gapInPixel, gapInPixel, halfGapInPixel)
                    } else {
                        adapter.addItem(ProductAwooItem(entity, shopCategoryId, i), halfGapInPixel, gapInPixel, gapInPixel)
                    }
                }
                // The trailing empty item takes the full row and closes the card grid with
                // emptyHeight.
                adapter.addItem(HotSaleEmptyItem(emptyHeight), gapInPixel, 0, gapInPixel)
            } else if (enableHotSale) {
                // hot sale
                adapter.addItem(HotSaleSectionItem(getString(StringRes2.shop_related_products)), marginPaddingInPX, largeMarginTop, marginPaddingInPX)
                // The section header and the trailing empty item are added even when
                // relatedProducts is null, which leaves a header with no cards.
                relatedProducts?.apply {
                    for ((i, data) in items.withIndex()) {
                        val entity = ProductCardEntity(
                            data.salePageId,
                            data.title,
                            emptyList(),
                            if (data.picUrl.startsWith("https:")) data.picUrl else "https:${data.picUrl}",
                            data.suggestPrice,
                            data.price,
                            false,
                            true,
                            true,
                            false,
                            DateTime(0L),
                            soldOutActionType = SoldOutActionType.NO_RESTOCK,
                        )

                        if (i % 2 == 0) {
                            adapter.addItem(HotSaleProductItem(entity, shopCategoryId, i), gapInPixel, gapInPixel, halfGapInPixel)
                        } else {
                            adapter.addItem(HotSaleProductItem(entity, shopCategoryId, i), halfGapInPixel, gapInPixel, gapInPixel)
                        }
                    }
                }
                adapter.addItem(HotSaleEmptyItem(emptyHeight), gapInPixel, 0, gapInPixel)
            }

            // findPosition gives -1 for an absent class. The detail target is the video when
            // present, otherwise the web item, so with neither it stays -1.
            val youtubeTabPosition = adapter.findPosition(YoutubeItem::class.java)
            val webTabPosition = adapter.findPosition(ProductWebItem::class.java)
            val webAndTouchViewId = if (youtubeTabPosition != -1) youtubeTabPosition else webTabPosition
            // The first SimpleHeaderItem is the sale page id header added above, and it becomes
            // the info tab's target.
            val recommandPosition = adapter.findPosition(SimpleHeaderItem::class.java)
            // The first section header is the recommend tab's target and marks the end of the info
            // range in TabSectionScrollListener.
            val nununiPosition = adapter.findPosition(HotSaleSectionItem::class.java)
            // The web item's view type, or -1 when the map has no entry for it, decides which
            // holder ViewTypeRecycledPool keeps aside from the normal pool.
            val productIntroWebViewType: Int = adapter.dataHolder.map[ProductWebItem::class.java]?.viewType ?: -1
            recyclerView.setRecycledViewPool(ViewTypeRecycledPool(productIntroWebViewType))

            // sticky tab support
            if (enableTab) {
                // These listeners are added only if the blank tab item exists. The click listener
                // maps the three tabs to the detail, info and recommend positions computed above
                // and uses the sticky tab height as its offset.
                val tabPosition = adapter.findPosition(ProductBlankItem::class.java)
                if (tabPosition != -1) {
                    val stickyScrollListener = StickyTabScrollListener(tabLayout, tabPosition)
                    recyclerView.addOnScrollListener(stickyScrollListener)
                    tabLayout.setOnTabClickListener(TabClickListener(webAndTouchViewId, recommandPosition, nununiPosition, recyclerView, stickyTabHeight))
                }
                // Attached only when a web item exists. The web item position is the end of the
                // detail range, and the first section header is the end of the info range.
                if (adapter.findPosition(ProductWebItem::class.java) != -1) {
                    val tabScrollListener = TabSectionScrollListener(webTabPosition, nununiPosition, tabLayout, zoomButton, stickyTabHeight)
                    recyclerView.addOnScrollListener(tabScrollListener)
                }
            }

            // add gap
            recyclerView.addItemDecoration(ProductItemDecoration())

            // Refreshes the whole list once all items are in place.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Scrolls the list to the section behind a tapped tab and sends one analytics event per tap
     * with that tab's label. Any position other than 0 or 1 is treated as the recommend tab.
     */
    class TabClickListener
    constructor(var detailPosition: Int, var infoPosition: Int, var recommendPosition: Int
                , var recyclerView: RecyclerView?, var headerOffset: Int) : ProductTabLayout.OnTabClickListener {
        override fun onTabClick(position: Int) {
            // When recyclerView is null, or its context is null, a tap does nothing.
            recyclerView?.let {
                if (it.context != null) {
                    val destinationPosition: Int
                    val resources = it.context
                    if (position == LAYOUT_TAB_POS_DETAIL) {
                        destinationPosition = detailPosition
                        AnalyticsTracker.getInstance().sendEvent(resources.getString(
                                StringRes2.ga_category_product_page),
                                resources.getString(
                                        StringRes2.ga_action_product_page_click_switch_tab),
                                resources.getString(
                                        StringRes2.ga_label_product_page_tab_detail))
                    } else if (position == LAYOUT_TAB_POS_INFO) {
                        destinationPosition = infoPosition
                        AnalyticsTracker.getInstance().sendEvent(resources.getString(
                                StringRes2.ga_category_product_page),
                                resources.getString(
                                        StringRes2.ga_action_product_page_click_switch_tab),
                                resources.getString(
                                        StringRes2.ga_label_product_page_tab_info))
                    } else {
                        destinationPosition = recommendPosition
                        AnalyticsTracker.getInstance().sendEvent(resources.getString(
                                StringRes2.ga_category_product_page),
                                resources.getString(
                                        StringRes2.ga_action_product_page_click_switch_tab),
                                resources.getString(
                                        StringRes2.ga_label_product_page_tab_recommend))
                    }

                    recyclerView!!.stopScroll()
                    val clickedView = recyclerView!!.layoutManager!!.findViewByPosition(destinationPosition)
                    // When the target is on screen, the list scrolls by the target's top minus
                    // headerOffset so it ends just below the sticky tab; a top of 600 with an
                    // offset of 48 scrolls 552 pixels. Otherwise it falls back to
                    // smoothScrollToPosition.
                    if (clickedView != null && clickedView.isShown) {
                        val scrollDistance = recyclerView!!.layoutManager!!.findViewByPosition(destinationPosition)!!.top - headerOffset
                        recyclerView!!.smoothScrollBy(0, scrollDistance)
                    } else {
                        // A missing target of -1 is clamped to position 0.
                        recyclerView!!.smoothScrollToPosition(if (destinationPosition > 0) destinationPosition else 0)
                    }
                }
            }
        }
    }

    /**
     * Selects the tab for the first item not hidden behind the sticky header, and shows the zoom
     * button only while that item is in the detail range.
     */
    class TabSectionScrollListener
    constructor(var detailEndPosition: Int, var infoEndPosition: Int, var tabLayout: ProductTabLayout, var zoomButton: View, var headerOffset: Int) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            // GridLayoutManager extends LinearLayoutManager, so the grid set up in onCreateView
            // passes this check; any other manager makes the listener return at once.
            if (layoutManager !is LinearLayoutManager) {
                return
            }

            var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val visibleView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            val bottom = visibleView!!.bottom
            // An item whose bottom is at or above headerOffset is covered by the sticky tab, so
            // the next item counts instead. With an offset of 48, a first item ending at 40 moves
            // the check to the following position.
            if (bottom <= headerOffset) {
                firstVisibleItemPosition++
            }
            // Positions up to and including detailEndPosition select detail, positions below
            // infoEndPosition select info, and the rest select recommend. With detailEndPosition 2
            // and infoEndPosition 14, position 14 already selects recommend.
            if (firstVisibleItemPosition <= detailEndPosition) {
                tabLayout.hideAllTabLine()
                tabLayout.setCurrentTab(LAYOUT_TAB_POS_DETAIL)
                zoomButton.visibility = View.VISIBLE
            } else if (firstVisibleItemPosition < infoEndPosition) {
                tabLayout.hideAllTabLine()
                tabLayout.setCurrentTab(LAYOUT_TAB_POS_INFO)
                zoomButton.visibility = View.INVISIBLE
            } else {
                tabLayout.hideAllTabLine()
                tabLayout.setCurrentTab(LAYOUT_TAB_POS_RECOMMAND)
                zoomButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs on every resume. The gap view gets the theme's actionBarSize in pixels, or 0 when the
     * theme does not define it; then tab visibility is reapplied from enableTab and the list is
     * redrawn. activity!! requires the fragment to be attached.
     */
    override fun onResume() {
        super.onResume()
        // set gapview header height
        val actionBarHeightLP = gapView.layoutParams
        val activity: Context = activity!!
        val value = TypedValue()
        actionBarHeightLP.height = if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
        } else {
            0
        }
        gapView.layoutParams = actionBarHeightLP

        tabLayout.visibility = if (enableTab) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    /**
     * The KEY_ constants are the bundle keys read in onCreateView. The tab indexes address
     * tabLayout.tabs and are compared against in both tab listeners.
     */
    companion object {
        const val KEY_SALE_PAGE_ID = "JaldaBexFragment.sale.page.id"
        const val KEY_YOUTUBE_URL = "JaldaBexFragment.youtube.url"
        const val KEY_SALE_INFO = "JaldaBexFragment.sale.info"
        const val KEY_HTML_CONTENT = "JaldaBexFragment.html.content"
        const val KEY_SHOP_CATEGORY_ID = "JaldaBexFragment.shop.category.id"
        const val KEY_SHOP_CATEGORY_TEXT = "JaldaBexFragment.shop.category.text"
        const val KEY_ENABLE_CATEGORY_TREE = "JaldaBexFragment.enable.category.tree"
        const val KEY_ENABLE_TAB = "JaldaBexFragment.enable.tab"
        const val KEY_ENABLE_HOT_SALE = "JaldaBexFragment.enable.hot.sale"
        const val KEY_ENABLE_NOT_KEY_PROPERTY = "JaldaBexFragment.enable.not.key.property"
        const val KEY_REVIEW_PREVIEW = "JaldaBexFragment.review_preview"
        const val KEY_LAYOUT_DATA = "JaldaBexFragment.layout.data"
        const val KEY_MODULES = "JaldaBexFragment.modules"

        private const val SPAN_COUNT = 2

        private const val LAYOUT_TAB_POS_DETAIL = 0
        private const val LAYOUT_TAB_POS_INFO = 1
        private const val LAYOUT_TAB_POS_RECOMMAND = 2

        /**
         * Builds HTML for the host. Without a URL the content passes through unchanged; with one,
         * an iframe embedding the video id parsed by YoutubeUrl is placed before the content. The
         * result goes to the fragment's contentListener, so nothing is delivered while the
         * fragment is detached or when the host is not a StringResultListener.
         */
        @JvmStatic
        fun setYoutubeContent(
            fragment: JaldaBexFragment,
            activity: Activity?,
            content: String,
            youtobeUrl: String?
        ) {
            val contentCopy = run {
                if (youtobeUrl == null) {
                    content
                } else {
                    val format = "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www" +
                            ".youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s"

                    val youtube = YoutubeUrl(youtobeUrl)
                    // The format has two %s slots, filled with the video id and then the content.
                    // The content is an argument rather than part of the format, so percent signs
                    // in it are copied as they are.
                    String.format(format, youtube.videoId, content)
                }
            }

            fragment.contentListener?.onStringResult(contentCopy)
        }
    }
}
