/*
 * Shows a product's choice panel inside a FrameLayout: picture, title, price range, a row of
 * choice buttons per SKU property level or a row of points-pay options, a quantity stepper and one
 * confirm button. bind must run first, since it sets the lateinit salePageData, mode and callback
 * that later steps read. Attaching to the window then fetches selling quantities for the helper's
 * SKU ids and, when they arrive, rebuilds the rows. Each choice tap joins the chosen names into
 * selectedProp, which salePageSKUHelper turns into a SKU id for price, stock, quantity cap and
 * back-in-stock state. After a successful add, startSkuSuccessAnimation sends analytics, may set
 * the cart load type and notifies the callback.
 */
package com.torlanix.product.sku

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import cartevent.AddToShoppingCartMode
import cartevent.ShoppingCartTracker as CartMode
import addcart.PointsPayAdapter
import addcart.PointsPayMode
import cartevent.PromotePageTracker as PromotePageMode
import cartevent.PromotePageV2Tracker
import cartevent.ProductPageCartTracker as SalePageMode
import addcart.SkuPropertyAdapter

import app.rx.AnalyticsTracker

import app.backinstock.BackInStockRepo

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.AutoPlacePointsPayView
import com.torlanix.ui.AutoPlaceView
import com.torlanix.ui.QtyLayout

import app.common.ArrayUtils

import app.cms.AppConfig
import app.cms.SoldOutActionType

import core.R
import app.dispatch.SharedPrefsStore

import de.greenrobot.event.EventBus

import kotlinx.coroutines.launch

import productfilter.SnackbarActionListener

import app.modules.ModuleRegistry

import notice.SnackbarUtils

import price.PointPriceFormatter

import app.api.ApiObserver
import rx.CompositeDisposableHelper

import cartdata.ShoppingCartDataManager

import productsku.ui.AddToCartClickListener
import skuhelper.PointsPayItem
import skuhelper.SalePageSKUHelper
import skuhelper.SkuBackInStockLoader

import ui.DensityUtils
import theme.ThemeManager

import app.util2.EnumHelper
import app.util2.ImageLoader
import app.util2.NetworkUtils
import app.util2.ViewFinder

import views.ViewUtils

class SkuAddCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SalePageSKUHelper.SkuSelectionListener {

    /**
     * Set only in bind; the selling-quantity response handler, the row listeners and the getters
     * all read it, so bind has to come before the view is attached and before any tap.
     */
    lateinit var salePageData: SalePageWrapper
    /**
     * Title of the chosen points-pay option; set to the first option when that row is built and to
     * the tapped button's tag afterwards.
     */
    var selectedPropName: String? = null
    /**
     * Label picked in bind from the current AddToCartType; updateConfirmButton puts it back
     * whenever the chosen SKU is not sold out.
     */
    var confirmButtonText: String? = null

    /**
     * One helper is handed to every property row through setSalePageSKUHelper, so rows and this
     * view resolve names to SKU ids from the same page data (bound in bind) and selling quantities
     * (bound in onAttachedToWindow).
     */
    internal val salePageSKUHelper = SalePageSKUHelper()

    /**
     * Chosen value names joined with ';' as built by getSelectedProp; recomputed on each choice
     * tap and in onSkuChanged, and passed to getSkuId wherever the current SKU is needed.
     */
    internal var selectedProp: String? = null
    var callback: SkuCallback? = null
    /**
     * Invoked first in startSkuSuccessAnimation; set through setOnAddToCartSuccess.
     */
    private var onAddToCartSuccess: (() -> Unit)? = null

    /**
     * Decides whether the points-pay row is built (the two promote-page modes skip it), supplies
     * the event-action string mapped to skuType, and decides whether the cart load type is changed
     * after adding.
     */
    lateinit var mode: AddToShoppingCartMode
    /**
     * The first property row, assigned while building rows; its selection gates taps on all other
     * rows and its button count triggers the automatic first click. It is only assigned when
     * buildSkuProperties builds at least one row.
     */
    lateinit var firstAutoPlaceView: AutoPlaceView

    /**
     * Keeps its value when the mode's event action matches none of the strings in bind: AddToCard
     * on the first bind, or the previous type on a rebind.
     */
    private var skuType: AddToCartType = AddToCartType.AddToCard

    /**
     * Each view is looked up on first access, which must come after the inflate in init.
     */
    private val imageView by ViewFinder.lazyFindViewIn<ImageView>(this, R.id.layout_product_sku_addcart_image)
    private val propertyLayout by ViewFinder.lazyFindViewIn<LinearLayout>(this, R.id.layout_product_sku_addcart_skuproperty_layout)
    internal val progressBar by ViewFinder.lazyFindViewIn<ProgressBar>(this, R.id.layout_product_sku_addcart_progress_bar)
    internal val qtyLayout by ViewFinder.lazyFindViewIn<QtyLayout>(this, R.id.layout_product_sku_qtylayout)
    private val priceView by ViewFinder.lazyFindViewIn<ProductPriceView>(this, R.id.layout_product_sku_priceview)
    private val stockQtyView by ViewFinder.lazyFindViewIn<TextView>(this, R.id.layout_product_sku_stock_qty)
    private val soldOutText by ViewFinder.lazyFindViewIn<TextView>(this, R.id.layout_product_sku_sold_out)
    private val confirmButton by ViewFinder.lazyFindViewIn<Button>(this, R.id.layout_product_sku_confirm_btn)
    /**
     * One AutoPlaceView per property level in build order; index i matches child i of
     * propertyLayout, which getSelectedProp relies on through getPropertyView, and both are
     * emptied together before rows are rebuilt.
     */
    val propertyViews: MutableList<SalePageSKUHelper.SkuPropertyView> = ArrayList()
    /**
     * Holds the selling-quantity request made on attach; cleared on detach.
     */
    internal val disposables = CompositeDisposableHelper()
    /**
     * Promotion basket items from setPromotionBasketItemList; onSkuChanged presets the quantity
     * from the one matching the chosen SKU.
     */
    private var promotionBasketItems: List<PromotionEngineCalculateSalePage> = ArrayList()
    /**
     * Options of the points-pay row, rebuilt by buildPointsPayProperties and given to
     * PointsPayAdapter.
     */
    internal val pointsPayItems = ArrayList<PointsPayItem>()

    init {
        // attachToRoot true puts the layout's views directly under this FrameLayout, so the lazy
        // lookups and findViewById calls on this view reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_product_sku, this, true)
    }

    /**
     * Resolves the SKU id of selectedProp and checks its property set: a selling quantity of zero
     * or less gives Subscribed when that id, as a string, is in backInStockSkuIds, and SoldOut
     * otherwise; no set or a positive quantity gives NotSoldOut. Example: SellingQty 0, SKU id 12,
     * backInStockSkuIds ["12"] gives Subscribed.
     */
    internal val sKUProductBackInStackAlertStatus: BackInStockStatus
        get() {
            val sKUSetDefaultPrice = salePageSKUHelper.getSkuId(selectedProp)
            // apply is inline, so the return inside its block leaves the getter itself.
            salePageSKUHelper.getSkuPropertySet(sKUSetDefaultPrice)?.apply {
                if (SellingQty <= 0) {
                    return if (backInStockSkuIds.contains(sKUSetDefaultPrice.toString())) {
                        BackInStockStatus.Subscribed
                    } else {
                        BackInStockStatus.SoldOut
                    }
                }
            }
            return BackInStockStatus.NotSoldOut
        }

    /**
     * Looks the type up again by skuType's name among AddToCartType.values(); the result is
     * nullable, so the when expressions using it carry else branches.
     */
    internal val skuCurrentType: SkuAddCartView.AddToCartType?
        get() = EnumHelper.findByName(skuType.name, SkuAddCartView.AddToCartType.values())

    /**
     * Maps the type to a screen-label string resource for analytics; AddToCard, BuyNow and both
     * product-page types share the sale-page label, while PromotionDetail and a null type fall to
     * else and give an empty string.
     */
    internal val viewTypeForFA: String
        get() = when (skuCurrentType) {
            SkuAddCartView.AddToCartType.AddToCard, SkuAddCartView.AddToCartType.BuyNow -> resources.getString(R.string.fa_sale_page)
            SkuAddCartView.AddToCartType.ShoppingCartAddToCart -> resources.getString(R.string.fa_shopping_cart)
            SkuAddCartView.AddToCartType.WishListAddToCart -> resources.getString(R.string.fa_wish_list)
            SkuAddCartView.AddToCartType.SalePageCategory -> resources.getString(R.string.fa_sale_page_category)
            SkuAddCartView.AddToCartType.BoardDetailAddToCard -> resources.getString(R.string.fa_staff_board_detail)
            SkuAddCartView.AddToCartType.TagCategoryAddToCart -> resources.getString(R.string.fa_tag_category)
            SkuAddCartView.AddToCartType.SalePageListHistory -> resources.getString(R.string.fa_sale_page_history)
            SkuAddCartView.AddToCartType.SearchResult -> resources.getString(R.string.fa_search)
            SkuAddCartView.AddToCartType.ProductPageRelatedProduct, SkuAddCartView.AddToCartType.ProductPageAwooProduct -> resources.getString(R.string.fa_sale_page)
            SkuAddCartView.AddToCartType.CyteRoDetail -> resources.getString(R.string.fa_e_coupon_detail)
            SkuAddCartView.AddToCartType.ShippingFeeCyteRoDetail -> resources.getString(R.string.fa_shipping_coupon_detail)
            SkuAddCartView.AddToCartType.InfoModuleArticle -> resources.getString(R.string.fa_article_detail)
            SkuAddCartView.AddToCartType.InfoModuleAlbum -> resources.getString(R.string.fa_album_detail)
            SkuAddCartView.AddToCartType.InfoModuleVideo -> resources.getString(R.string.fa_video_detail)
            SkuAddCartView.AddToCartType.CmsMainPage -> resources.getString(R.string.fa_home)
            SkuAddCartView.AddToCartType.CmsHiddenPage -> resources.getString(R.string.fa_hidden_page)
            SkuAddCartView.AddToCartType.CmsCustomPage -> resources.getString(R.string.fa_custom_page)
            SkuAddCartView.AddToCartType.HotSaleRankingList -> resources.getString(R.string.fa_hot_sale_ranking)
            else -> ""
        }

    /**
     * Called by property rows through SkuSelectionListener and directly after no-SKU or points-pay
     * setup. Recomputes selectedProp, caps the stepper at the SKU's max quantity, presets the
     * quantity from the promotion basket item whose fourth component equals the SKU id (1 when
     * none matches), and loads the SKU's picture when its property set exists. Example: a basket
     * item with second component 3 and fourth component 42, chosen SKU id 42, gives qty 3.
     */
    override fun onSkuChanged() {
        selectedProp = getSelectedProp()
        val maxQty = salePageSKUHelper.getMaxQty(salePageSKUHelper
                .getSkuId(selectedProp))

        qtyLayout.maxQty = maxQty

        // The SKU id is widened to Long to compare it with the basket item's fourth component.
        val promotionBasketItem: PromotionEngineCalculateSalePage? = promotionBasketItems
            .find {
                it.component4() == salePageSKUHelper
                    .getSkuId(selectedProp)
                    .toLong()
            }
        qtyLayout.qty = promotionBasketItem?.component2() ?: 1

        val sKUSet = salePageSKUHelper.getSkuPropertySet(salePageSKUHelper
                .getSkuId(selectedProp))
        sKUSet?.apply {
            // The picture address is built as "https:" plus the helper's path plus ".png", the
            // same pattern bind uses for the product picture.
            val picUrl = "https:${salePageSKUHelper.getPicUrl(salePageSKUHelper
                    .getSkuId(selectedProp))}.png"
            ImageLoader.getInstance(context).load(picUrl, imageView)
        }
    }

    /**
     * For a product without SKU choices and a non-empty property set list, returns the first set's
     * PropertyNameSet. Otherwise joins each row's chosen name in row order; a separator follows a
     * name only when another row comes after it, and rows with no chosen name add nothing.
     * Example: rows A and B both chosen give "A;B"; only A chosen gives "A;"; no rows give "".
     */
    override fun getSelectedProp(): String {
        if (!salePageData.hasSKU()) {
            if (salePageData.getSKUPropertySetList() != null && salePageData.getSKUPropertySetList()
                    .isNotEmpty()
            ) {
                return salePageData.getSKUPropertySetList()[DEFAULT_VALUE].PropertyNameSet
            }
        }
        val prop = StringBuffer()
        val count = propertyViews.size
        for (i in 0 until count) {
            val propertyView: AutoPlaceView? = getPropertyView(i)
            if (propertyView != null) {
                val name = propertyView.getPropName()
                if (name != null) {
                    prop.append(name)
                    if (i + 1 < count) {
                        prop.append(";")
                    }
                }
            }
        }

        return prop.toString()
    }

    /**
     * Sets the button style, label, sold-out text and stepper visibility from the current
     * back-in-stock status; only the NotSoldOut branch restores confirmButtonText and shows the
     * stepper again, so it is re-run after every choice change on back-in-stock products.
     */
    fun updateConfirmButton() {
        when (sKUProductBackInStackAlertStatus) {
            BackInStockStatus.SoldOut -> {
                ThemeManager.getInstance().setPrimaryButtonStyle(confirmButton)
                confirmButton.text = resources.getString(R.string.btn_back_in_stock_alert)
                soldOutText.visibility = View.VISIBLE
                qtyLayout.visibility = View.GONE

            }

            BackInStockStatus.Subscribed -> {
                ThemeManager.getInstance().setSecondaryButtonStyle(confirmButton)
                confirmButton.text = resources.getString(R.string.btn_cancel_back_in_stock_alert)
                soldOutText.visibility = View.VISIBLE
                qtyLayout.visibility = View.GONE
            }

            BackInStockStatus.NotSoldOut -> {
                ThemeManager.getInstance().setPrimaryButtonStyle(confirmButton)
                confirmButton.text = this.confirmButtonText
                soldOutText.visibility = View.GONE
                qtyLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * True when the page's sold-out action equals the back-in-stock value, ignoring case; set in
     * bind and read by choice taps and applyNoSkuLayout.
     */
    var backInStockAlertProduct: Boolean = false

    /**
     * SKU ids as strings that the back-in-stock status treats as Subscribed; emptied on each bind,
     * and this view is passed to SkuBackInStockLoader along with the page id.
     */
    val backInStockSkuIds = mutableListOf<String>()

    /**
     * Each attach requests selling quantities for the helper's SKU ids, so page data must already
     * be bound into the helper. The response is bound into the helper before rows are rebuilt, so
     * the stock checks made while building see it; old rows and views are removed first, so a
     * second attach does not duplicate them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.compositeDisposable.add(
            TorlaNixApiClient
                .getSkuSellingQty(salePageSKUHelper.getSkuIds())
                .subscribeWith(object : ApiObserver<ArrayList<SellingQty>>() {
                    override fun onNext(result: ArrayList<SellingQty>) {
                        salePageSKUHelper.bindSellingQty(result)
                        propertyViews.clear()
                        propertyLayout.removeAllViews()
                        buildSkuProperties()
                        // Points-pay products get the option row except under the two promote-page
                        // modes; any other product gets the compact layout when the no-SKU layout
                        // is enabled and it has no SKU choices.
                        if (salePageData.isPointsPayProduct() &&
                            mode !is PromotePageMode &&
                            mode !is PromotePageV2Tracker
                        ) {
                            buildPointsPayProperties()
                        } else {

                            if (AppConfig.isNoSkuLayoutEnabled()) {
                                if (!salePageData.hasSKU()) {
                                    applyNoSkuLayout()
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * Clearing disposes the pending selling-quantity request; a later attach makes a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.compositeDisposable.clear()
    }

    /**
     * Returns the AutoPlaceView inside child index of propertyLayout, or null when there is no
     * such child or the found view is not an AutoPlaceView.
     */
    fun getPropertyView(index: Int): AutoPlaceView? {
        val childAt = propertyLayout.getChildAt(index)
        val view = childAt?.findViewById<View>(R.id.addcart_sku_property_btn_layout)
        return view as? AutoPlaceView
    }

    /**
     * Compact layout for a product with no SKU choices: reports the SKU ready, enables typing in
     * the quantity field, hides the choice area and its shadow, and re-links constraints so
     * picture, divider and quantity row stack. Ends with onSkuChanged to set the cap, quantity and
     * picture.
     */
    fun applyNoSkuLayout() {
        callback?.onSkuReady()
        // the quantity can be typed in directly
        qtyLayout.etQty.isEnabled = true
        qtyLayout.etQty.setOnClickListener(SnackbarActionListener(qtyLayout))

        val constraintLayout = findViewById<ConstraintLayout>(R.id.layout_product_sku_root)

        val scrollView = findViewById<NestedScrollView>(R.id.layout_product_sku_addcart_skuproperty_scroll_view)
        val img = findViewById<ImageView>(R.id.layout_product_sku_addcart_image)
        val divider = findViewById<View>(R.id.layout_product_sku_line)
        val linearLayout = findViewById<LinearLayout>(R.id.layout_product_sku_qty_and_confirm_linearlayout)
        val shadow = findViewById<ImageView>(R.id.layout_product_sku_shadow)
        scrollView.visibility = View.GONE
        shadow.visibility = View.GONE

        // The clone copies the current constraints, so only three links change: the divider loses
        // its top link, the picture's bottom sits 13dp above the divider, and the divider's bottom
        // is pinned to the quantity row's top.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.clear(divider.id, ConstraintSet.TOP)
        constraintSet.connect(
            img.id, ConstraintSet.BOTTOM, divider.id, ConstraintSet.TOP, DensityUtils.dpToPx(13f, resources.displayMetrics))
        constraintSet.connect(
            divider.id, ConstraintSet.BOTTOM, linearLayout.id, ConstraintSet.TOP)
        constraintSet.applyTo(constraintLayout)

        // When hasCachedAccount is false on a back-in-stock product whose first property set has a
        // selling quantity of exactly 0, the alert button is shown; the conditions run left to
        // right, so the list is only indexed once its size is at least 1.
        if (!ArrayUtils.hasCachedAccount() &&
            backInStockAlertProduct &&
            (salePageData.salePageInfo.data?.getsKUPropertySetList()?.size ?: 0) >= 1 &&
            salePageSKUHelper
                .getSkuPropertySet(
                    (salePageData.salePageInfo.data.getsKUPropertySetList()[0]).SaleProductSKUId
                )
                .SellingQty == 0
        ) {

            ThemeManager.getInstance().setPrimaryButtonStyle(confirmButton)

            confirmButton.text = resources.getString(R.string.btn_back_in_stock_alert)
            soldOutText.visibility = View.VISIBLE
            qtyLayout.visibility = View.GONE

        }

        onSkuChanged()
    }


    fun hideKeyboard() {
        qtyLayout.etQty.clearFocus()
        NetworkUtils.hideKeyboard(qtyLayout.context, qtyLayout.etQty)
    }

    /**
     * Stores mode, data and callback, decides back-in-stock handling, maps the mode's event action
     * to skuType, then fills picture, title, price range, stepper listeners and the confirm
     * button. Choice rows are not built here; they come from the selling-quantity response in
     * onAttachedToWindow.
     */
    fun bind(salePageData: SalePageWrapper, mode: AddToShoppingCartMode, callback: SkuCallback) {
        this.mode = mode
        this.salePageData = salePageData
        this.callback = callback

        backInStockAlertProduct = salePageData
            .soldOutActionType
            .equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)

        // Cleared before loading so ids from an earlier bind never mark this page's SKUs as
        // Subscribed; the loader only starts with a cached account and an AppCompatActivity
        // context, inside that activity's lifecycleScope.
        backInStockSkuIds.clear()
        if (backInStockAlertProduct && ArrayUtils.hasCachedAccount()) {
            val salePageId = salePageData.salePageId.toString()
            val sharedPrefsStore = SharedPrefsStore()
            val backInStockRepo = BackInStockRepo()
            backInStockSkuIds.clear()
            val activity = context as? AppCompatActivity
            if (activity != null) {
                activity.lifecycleScope.launch(
                    block = SkuBackInStockLoader(
                        false,
                        null,
                        backInStockRepo,
                        sharedPrefsStore,
                        salePageId,
                        this)
                )
            }
        }

        // Exact string matches only; an unmatched action leaves skuType unchanged.
        when (mode.getEventAction()) {
            "com.torlanix.product.ADD_TO_CART" -> skuType = AddToCartType.AddToCard
            "com.torlanix.product.BUY_NOW" -> skuType = AddToCartType.BuyNow
            "com.torlanix.product.SHOPPINGCART_ADD_TO_CART" -> skuType = AddToCartType.ShoppingCartAddToCart
            "com.torlanix.product.WISH_LIST_ADD_TO_CART" -> skuType = AddToCartType.WishListAddToCart
            "com.torlanix.product.SALEPAGE_CATEGORY_ADD_TO_CART" -> skuType = AddToCartType.SalePageCategory
            "com.torlanix.product.BOARD_DETAIL_ADD_TO_CART" -> skuType = AddToCartType.BoardDetailAddToCard
            "com.torlanix.product.TAG_CATEGORY_ADD_TO_CART" -> skuType = AddToCartType.TagCategoryAddToCart
            "com.torlanix.product.SALEPAGE_LIST_HISTORY_ADD_TO_CART" -> skuType = AddToCartType.SalePageListHistory
            "com.torlanix.product.SEARCH_RESULT_ADD_TO_CART" -> skuType = AddToCartType.SearchResult
            "com.torlanix.product.PRODUCTPAGE_RELATED_PRODUCT_ADD_TO_CART" -> skuType = AddToCartType.ProductPageRelatedProduct
            "com.torlanix.product.PRODUCTPAGE_AWOO_PRODUCT_ADD_TO_CART" -> skuType = AddToCartType.ProductPageAwooProduct
            "com.torlanix.product.CYTERO_DETAIL_ADD_TO_CART" -> skuType = AddToCartType.CyteRoDetail
            "com.torlanix.product.SHIPPING_FEE_CYTERO_DETAIL_ADD_TO_CART" -> skuType = AddToCartType.ShippingFeeCyteRoDetail
            "com.torlanix.product.INFO_MODULE_ARTICLE_ADD_TO_CART" -> skuType = AddToCartType.InfoModuleArticle
            "com.torlanix.product.INFO_MODULE_ALBUM_ADD_TO_CART" -> skuType = AddToCartType.InfoModuleAlbum
            "com.torlanix.product.INFO_MODULE_VIDEO_ADD_TO_CART" -> skuType = AddToCartType.InfoModuleVideo
            "com.torlanix.product.CMS_MAIN_PAGE_ADD_TO_CART" -> skuType = AddToCartType.CmsMainPage
            "com.torlanix.product.CMS_HIDDEN_PAGE_ADD_TO_CART" -> skuType = AddToCartType.CmsHiddenPage
            "com.torlanix.product.CMS_CUSTOM_PAGE_ADD_TO_CART" -> skuType = AddToCartType.CmsCustomPage
            "com.torlanix.product.HOT_SALE_RANKING_LIST_ADD_TO_CART" -> skuType = AddToCartType.HotSaleRankingList
            "com.torlanix.product.PROMOTION_DETAIL" -> skuType = AddToCartType.PromotionDetail
        }

        // The helper gets the page data before anything resolves names to SKU ids.
        salePageSKUHelper.bindSalePageData(salePageData)

        ImageLoader.getInstance(context).load("https:${salePageData.picURL}.png", imageView)

        findViewById<TextView>(R.id.layout_product_sku_addcart_title).text = salePageData.title

        priceView.setPriceRange(
            salePageData.minPrice,
            salePageData.maxPrice,
            salePageData.minSuggestPrice,
            salePageData.maxSuggestPrice,
            salePageData.getPointsPayPairs())

        // Plus stops at maxQty, which onSkuChanged sets from the chosen SKU, and shows an error
        // snackbar naming the cap instead. Example: maxQty 5 and qty 5, a plus tap shows the
        // message and qty stays 5.
        qtyLayout.setPlusListener {
            val maxQty = qtyLayout.maxQty
            if (qtyLayout.qty < maxQty) {
                qtyLayout.qty = qtyLayout.qty + 1
            } else {
                showSnackBar(context.getString(R.string.add_cart_supply_equals_max_quantity, maxQty.toString()))
            }
        }
        // Minus never goes below 1; at 1 a tap does nothing.
        qtyLayout.setMinusListener {
            if (qtyLayout.qty > 1) {
                qtyLayout.qty = qtyLayout.qty - 1
            }
        }

        // PromotionDetail and BuyNow get their own labels; every other type, and a null type, get
        // the add-to-cart label.
        confirmButtonText =
            when (skuCurrentType) {
                AddToCartType.PromotionDetail -> resources.getString(R.string.btn_label_sku_add_to_promote_detail_basket)
                AddToCartType.BuyNow -> resources.getString(R.string.btn_label_sku_checkout)
                else -> resources.getString(R.string.btn_label_sku_addtocart)
            }
        confirmButton.text = confirmButtonText
        ThemeManager.getInstance().setPrimaryButtonStyle(confirmButton)

        confirmButton.setOnClickListener(AddToCartClickListener(this))

        // With the no-SKU layout enabled, a points-pay product outside the promote-page modes
        // returns here, and a product without SKU choices reports ready now; applyNoSkuLayout
        // calls onSkuReady again when the selling-quantity response arrives.
        if (AppConfig.isNoSkuLayoutEnabled()) {
            if (salePageData.isPointsPayProduct() &&
                mode !is PromotePageMode &&
                mode !is PromotePageV2Tracker
            ) {
                return
            }
            if (!salePageData.hasSKU()) {
                callback.onSkuReady()
            }
        }
    }

    /**
     * Builds one row per entry of the first major item's SKUList, each a title and one button per
     * property value; returns early when there are no SKU choices or the major list is empty. Rows
     * are then chained so each notifies the next, and a first row with exactly one button is
     * clicked automatically.
     */
    private fun buildSkuProperties() {
        if (!salePageData.hasSKU()) {
            return
        }
        if (salePageData.majorList == null || salePageData.majorList.size <= 0) {
            return
        }

        // The default first layer SKUList is to support two-layer specifications
        val skuProperties = salePageData.majorList[DEFAULT_VALUE].SKUList
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutParams.setMargins(0, 10, 0, 10)
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        val inflater = LayoutInflater.from(context)

        // Inflated without a parent, so the row root's own layout attributes are not applied and
        // addView gives it default params.
        for (i in 0 until (skuProperties.size)) {
            val linearLayout = inflater.inflate(
                R.layout.salepage_addcart_sku_property, null)

            val propName = linearLayout.findViewById<TextView>(R.id.addcart_sku_property_title)
            propName.text = skuProperties[i].Title

            val autoPlaceView =
                linearLayout.findViewById<AutoPlaceView>(R.id.addcart_sku_property_btn_layout).apply {
                    setAdapter(SkuPropertyAdapter(context, skuProperties[i].PropertyList))
                    setSalePageSKUHelper(this@SkuAddCartView.salePageSKUHelper)
                    setCallback(this@SkuAddCartView)
                    if (i == DEFAULT_VALUE) {
                        firstAutoPlaceView = this
                    }
                }

            val size = skuProperties[i].PropertyList.size
            for (j in 0 until size) {
                // A tap on a row other than the first is refused with a snackbar naming the first
                // level's title until the first row is selected. Otherwise a new choice is stored
                // on the row and its selection redrawn; a repeat tap skips that step but still
                // recomputes selectedProp, price, stock text and, for back-in-stock products, the
                // button.
                val clickListener = View.OnClickListener {
                    // Read when tapped, not when built, so every row's listener sees the first row
                    // assigned on the loop's first pass.
                    val firstAutoPlaceView = firstAutoPlaceView
                    // the first level has to be chosen before the others
                    if (firstAutoPlaceView != autoPlaceView && !firstAutoPlaceView.isSelected) {
                        showSnackBar(
                            context.getString(
                                R.string.sku_please_select_first_level, salePageData.majorList[0].SKUList[0].Title))
                    } else {

                        if (it.isSelected) {
                            // if user click same one, then do not set property again
                        } else {
                            autoPlaceView.setPropName(it.tag.toString())
                            autoPlaceView.setClicked(true)
                            autoPlaceView.isPropertySelected = true
                            autoPlaceView.refreshSelection()
                        }

                        // get current property name
                        selectedProp = getSelectedProp()

                        // Despite its name this holds the SKU id resolved from selectedProp.
                        val sKUSetDefaultPrice = salePageSKUHelper
                            .getSkuId(selectedProp)
                        val sKUPropertySet = salePageSKUHelper
                            .getSkuPropertySet(sKUSetDefaultPrice)

                        if (backInStockAlertProduct) {
                            updateConfirmButton()
                        }

                        // Points-pay products keep the price set from their chosen option, so only
                        // other products show the SKU's price.
                        if (!salePageData.isPointsPayProduct) {
                            priceView.priceFormatter.setPrice(
                                sKUPropertySet.Price,
                                sKUPropertySet.SuggestPrice,
                                salePageData.getPointsPayPairs())
                        }

                        // The stock text shows only when the page enables it and stock is above
                        // zero; a stock of 0 hides it.
                        if (salePageData.isShowStockQty &&
                            sKUPropertySet.StockQty > 0) {
                            stockQtyView.visibility = View.VISIBLE
                            stockQtyView.text =
                                context.getString(
                                    R.string.product_stock_qty, sKUPropertySet.StockQty)
                        } else {
                            stockQtyView.visibility = View.GONE
                        }
                    }
                }

                val view = autoPlaceView.setItemView(inflater, j)
                if (i == DEFAULT_VALUE) {
                    // Stock is checked only for first-row buttons, by the button's tag.
                    val value = autoPlaceView.getSalePageSKUHelper().propertyHasStock(
                        view.tag.toString())
                    if (!value) {
                        // Back-in-stock products keep sold-out first-row buttons tappable, struck
                        // through and in sold-out style, so the alert button can be reached; other
                        // products disable them.
                        if (autoPlaceView.getSalePageSKUHelper().isBackInStockAlertProduct) {
                            view.isEnabled = true
                            (view as SkuButton).apply {
                                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            }
                            ViewUtils.applySoldOutButtonStyle(view as Button)
                        } else {
                            view.isEnabled = false
                            ViewUtils.applySkuButtonStyle(view as Button)
                        }
                    }
                }
                view.setOnClickListener(clickListener)
                autoPlaceView.addViews(view)
            }

            propertyViews.add(autoPlaceView)
            propertyLayout.addView(linearLayout)
        }

        // Row i gets row i+1 as its next notifier and the last row gets none. Example: three rows
        // link 0 to 1 and 1 to 2.
        for (i in propertyViews.indices) {
            val notifiedView = propertyViews[i]
            if (i + 1 < propertyViews.size) {
                val nextNotifier = propertyViews[i + 1]
                notifiedView.setNextNotifier(nextNotifier)
            }
        }

        // performClick runs the row listener above, so price, stock text and back-in-stock state
        // are set just as for a real tap.
        val view = firstAutoPlaceView.getViews()
        // get the sku row count though views, not array size
        if (view.size == 1) {
            //  trigger first sku property button click event
            firstAutoPlaceView.getViews()[0].performClick()
        }
    }

    /**
     * Builds one option row from the page's points-pay pairs; each item holds its property set, a
     * formatted points-and-price title, the points, the price and the page price. The first option
     * is selected, and its title is shown in the price view and stored in selectedPropName. With
     * no pairs the row is empty and nothing is selected.
     */
    private fun buildPointsPayProperties() {

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutParams.setMargins(0, 10, 0, 10)
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

        val inflater = LayoutInflater.from(context)
        val pointsPayView = inflater.inflate(
            R.layout.salepage_addcart_points_pay_property, null)
        val propName = pointsPayView.findViewById<TextView>(R.id.addcart_points_pay_property_title)
        propName.text =
            context.resources.getString(R.string.select_way_to_buy)
        val autoPlaceView =
            pointsPayView.findViewById<AutoPlacePointsPayView>(R.id.addcart_points_pay_property_btn_layout)

        pointsPayItems.clear()
        // Each pair is destructured into points, price and property set, in that order.
        salePageData.getPointsPayPairs().forEach { (point, price, propertySet) ->
            val pointContent = PointPriceFormatter.formatPointWithPrice(
                point, context.getString(R.string.points), price)
            pointsPayItems.add(PointsPayItem(propertySet, pointContent, point, price, salePageData.price))
        }
        autoPlaceView.adapter = PointsPayAdapter(context, pointsPayItems)

        val size = pointsPayItems.size
        for (j in 0 until size) {

            val clickListener =
                View.OnClickListener {
                    // Captures its own position j, so each button reports its index in
                    // pointsPayItems.
                    onPointsPayPropertyClick(autoPlaceView, j, it)
                }

            autoPlaceView.addItemView(inflater, j, clickListener)
            if (j == DEFAULT_VALUE) {
                autoPlaceView.setSelect(j)
                priceView.setPointsPayPrice(pointsPayItems[j]
                        .title, salePageData.price, salePageData.suggestPrice)
                selectedPropName = pointsPayItems[j].title
            }
        }

        // Without SKU choices no row calls onSkuChanged, so it runs here to set the cap, quantity
        // and picture.
        if (!salePageData.hasSKU()) {
            onSkuChanged()
        }

        propertyLayout.addView(pointsPayView)
    }

    internal fun addToCart() {
        callback?.onAddToCart()
    }

    /**
     * Selection is skipped for the button already chosen, but the price view and selectedPropName
     * are always refreshed from the tapped button's tag.
     */
    internal fun onPointsPayPropertyClick(
        autoPlaceView: AutoPlacePointsPayView,
        position: Int,
        v: View
    ) {

        if (v.isSelected) {
            // if user click same one, then do not set property again
        } else {
            autoPlaceView.setPropName(v.tag.toString())
            autoPlaceView.setSelect(position)
        }
        priceView.setPointsPayPrice(v.tag.toString(), salePageData.price, salePageData.suggestPrice)
        selectedPropName = v.tag.toString()
    }

    /**
     * Runs after a successful add: success hook, success snackbar and add-to-cart tracking, then a
     * cart load-type change for some modes and a follow-up per type, ending with one analytics
     * event whose label separates BuyNow from other adds.
     */
    internal fun startSkuSuccessAnimation(result: Int) {
        onAddToCartSuccess?.invoke()
        SnackbarUtils.showSuccess(context, context.getString(R.string.add_cart_success))

        val skuSetDefaultPrice = salePageSKUHelper.getSkuId(selectedProp)

        val sKUSet = salePageSKUHelper.getSkuPropertySet(skuSetDefaultPrice)

        AnalyticsTracker.getInstance().apply {
            // the selected SKU has to exist
            sKUSet.Price.toDouble()
            trackAddToCart(salePageData.salePageId, salePageData.title)
        }
        // Only these four modes set the shared cart manager's load type to GetShoppingCart; any
        // other mode leaves it.
        when (mode) {
            is SalePageMode, is CartMode, is PointsPayMode, is PromotePageMode -> { // Update the Shopping cart Item Count
                ModuleRegistry.getInstance().getShoppingCartDataManager().updateLoadType(
                        ShoppingCartDataManager.LoadType.GetShoppingCart
                )
            }

            else -> {}
        }
        var addToCartResId = R.string.ga_addshoppingcart_label
        // BuyNow calls onBuyNow and uses the immediate label; the listed add types post a
        // ShoppingCartRefreshEvent and call onAddToCart; PromotionDetail and a null type do
        // neither and keep the default label.
        when (skuCurrentType) {
            SkuAddCartView.AddToCartType.BuyNow -> {
                callback?.onBuyNow()
                addToCartResId = R.string.ga_addshoppingcart_immediately_label
            }

            SkuAddCartView.AddToCartType.AddToCard,
            SkuAddCartView.AddToCartType.ShoppingCartAddToCart,
            SkuAddCartView.AddToCartType.WishListAddToCart,
            SkuAddCartView.AddToCartType.SalePageCategory,
            SkuAddCartView.AddToCartType.BoardDetailAddToCard,
            SkuAddCartView.AddToCartType.TagCategoryAddToCart,
            SkuAddCartView.AddToCartType.SalePageListHistory,
            SkuAddCartView.AddToCartType.SearchResult,
            SkuAddCartView.AddToCartType.ProductPageRelatedProduct,
            SkuAddCartView.AddToCartType.ProductPageAwooProduct,
            SkuAddCartView.AddToCartType.CyteRoDetail,
            SkuAddCartView.AddToCartType.ShippingFeeCyteRoDetail,
            SkuAddCartView.AddToCartType.InfoModuleArticle,
            SkuAddCartView.AddToCartType.InfoModuleAlbum,
            SkuAddCartView.AddToCartType.InfoModuleVideo,
            SkuAddCartView.AddToCartType.CmsMainPage,
            SkuAddCartView.AddToCartType.CmsHiddenPage,
            SkuAddCartView.AddToCartType.CmsCustomPage,
            SkuAddCartView.AddToCartType.HotSaleRankingList -> {
                EventBus.getDefault().post(ShoppingCartRefreshEvent())
                callback?.onAddToCart()
                addToCartResId = R.string.ga_addshoppingcart_label
            }

            else -> {
            }

        }
        AnalyticsTracker.getInstance()
            .trackEvent(context.getString(R.string.ga_category_shoppingcart),
               context.getString(R.string.ga_addshoppingcart_hassku_action),
               context.getString(addToCartResId)
            )
    }

    /**
     * Every message from this view goes out through the error snackbar.
     */
    private fun showSnackBar(str: String) {
        SnackbarUtils.showError(context, str)
    }

    /** Told when the user confirms the message shown after a failed add to cart; null when nobody listens. */
    var listener: ConfirmListener? = null

    /** Told when the user confirms a message the view showed. */
    fun interface ConfirmListener {
        fun onConfirm()
    }

    fun setOnAddToCartSuccess(listener: () -> Unit) {
        onAddToCartSuccess = listener
    }

    /**
     * The list is kept as given and read on the next onSkuChanged.
     */
    fun setPromotionBasketItemList(basketItemList: List<PromotionEngineCalculateSalePage>) {
        promotionBasketItems = basketItemList
    }

    /**
     * onAddToCart is reached from addToCart and, for most types, after a successful add; onBuyNow
     * is called only after a successful BuyNow add.
     */
    interface SkuCallback {
        fun onBuyNow()
        fun onAddToCart()
        // called once a product without SKU choices is ready
        fun onSkuReady()
    }

    companion object {
        /**
         * Index of the first entry, used for the first major item, the first row and the first
         * points-pay option.
         */
        const val DEFAULT_VALUE = 0

        /**
         * A tap on choice button [clicked] of property row [autoPlace] of [view]: the same steps
         * as the row buttons' own listener (first row first, then the choice, the price and the
         * stock text of the SKU it picks).
         */
        @JvmStatic
        fun onAutoPlaceClick(view: SkuAddCartView, autoPlace: AutoPlaceView, clicked: View) {
            with(view) {
                // the first level has to be chosen before the others
                if (firstAutoPlaceView != autoPlace && !firstAutoPlaceView.isSelected) {
                    showSnackBar(
                        context.getString(
                            R.string.sku_please_select_first_level, salePageData.majorList[0].SKUList[0].Title))
                    return
                }
                if (!clicked.isSelected) {
                    autoPlace.setPropName(clicked.tag.toString())
                    autoPlace.setClicked(true)
                    autoPlace.isPropertySelected = true
                    autoPlace.refreshSelection()
                }
                selectedProp = getSelectedProp()
                // The property set of the SKU resolved from the recomputed selectedProp; price and
                // stock below read its fields.
                val sKUPropertySet = salePageSKUHelper.getSkuPropertySet(salePageSKUHelper.getSkuId(selectedProp))
                if (backInStockAlertProduct) {
                    updateConfirmButton()
                }
                if (!salePageData.isPointsPayProduct) {
                    priceView.priceFormatter.setPrice(
                        sKUPropertySet.Price,
                        sKUPropertySet.SuggestPrice,
                        salePageData.getPointsPayPairs())
                }
                if (salePageData.isShowStockQty && sKUPropertySet.StockQty > 0) {
                    stockQtyView.visibility = View.VISIBLE
                    stockQtyView.text = context.getString(R.string.product_stock_qty, sKUPropertySet.StockQty)
                } else {
                    stockQtyView.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Set from the mode's event action in bind; drives the confirm label, the analytics screen
     * label and the follow-up after adding. PromotionDetail is the only value with no branch in
     * viewTypeForFA or in the after-add handling.
     */
    enum class AddToCartType {
        AddToCard,
        BuyNow,
        ShoppingCartAddToCart,
        PromotionDetail,
        WishListAddToCart,
        SalePageCategory,
        BoardDetailAddToCard,
        TagCategoryAddToCart,
        SalePageListHistory,
        SearchResult,
        ProductPageRelatedProduct,
        ProductPageAwooProduct,
        CyteRoDetail,
        ShippingFeeCyteRoDetail,
        InfoModuleAlbum,
        InfoModuleArticle,
        InfoModuleVideo,
        CmsMainPage,
        CmsHiddenPage,
        CmsCustomPage,
        HotSaleRankingList
    }

    /**
     * Computed by sKUProductBackInStackAlertStatus from the chosen SKU's selling quantity and
     * backInStockSkuIds; updateConfirmButton gives each value its own style and label.
     */
    enum class BackInStockStatus {
        NotSoldOut,
        SoldOut,
        Subscribed
    }
}
