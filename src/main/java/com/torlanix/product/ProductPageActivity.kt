/*
 * Shows a product sale page and keeps its toolbar, bottom button, floating widget and two content
 * fragments in step with the loaded data. onCreate binds the views, inflates one of two
 * bottom-button variants depending on the shopping-cart flag, builds the toolbar and restores
 * saved fragments. onResume starts a load whenever the first fragment or the sale page is missing;
 * the result comes back through showSalePage or onSalePageError. showSalePage parses descriptions,
 * filters promotions, builds the activity list and tags, and then either creates both fragments or
 * refreshes them before logging analytics. handleSalePageStatus sets the bottom button mode and
 * runs again when back-in-stock ids arrive.
 */
package com.torlanix.product

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.Nullable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import addcart.DefaultAddShoppingCartListener
import app.rx.FbEventNames
import app.rx.AnalyticsTracker as TrackingManager
import app.dispatch.AppUtils
import app.dispatch.ColorRes
import app.dispatch.DimenRes
import app.dispatch.DrawableIds
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.ActionDispatcher as ScreenSelectedListener
import app.dispatch.SharedPrefsStore
import app.dispatch.StringRes2
import app.dispatch.ViewIds
import callback.FloatingWidgetCallback
import app.util2.CrashlyticsLogger
import app.util2.ImageLoader
import common.TextHelper
import app.cms.AppConfig
import app.cms.SoldOutActionType
import app.salepage.SalePageAdditionalInfo as DataDroidWebData
import salepageinfo.SalePageHotList as SalePageModuleMappingInfo
import date.DateUtils
import errorcode.ErrorCodeFormatter
import g2.LiveDataSource
import navigator.ResourceHolder
import navigator.UriNavigator
import ui.observer.SwitchingObserver as CartCountSubscriber
import app.prefs.AppPreferences
import garvinor.GarviNor
import service.ServiceType
import sharemenu.ShareMenuViewHolder as ShareMenuHelper
import app.common.CartCountRepository as CartCountManager
import member.MemberStatus
import shop.PromotionUtils
import shoppingcart.ShoppingCartStrings
import cartevent.ShoppingCartTracker as ActionDispatcher
import cartevent.ProductPageCartTracker as ProductActionDispatcher
import status.SalePageStatus
import ui.DensityUtils
import theme.DrawableUtils
import theme.ThemeColors
import theme.ThemeManager
import theme.UserLevel
import tracking.ScreenTracker
import app.nav.AppNavigator
import utils.NoThanksClickListener
import utils.RateAppClickListener
import utils.RateLaterClickListener

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.JaldaBexFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ProductBottomButton

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Activity 外觀顯示
 * Activity 操作邏輯
 * 使用者需回應事件觸發
 */
open class ProductPageActivity : AbsDataDroidProductActivity(), ProductPageListener, StringResultListener, SalePageLoadListener, ShoppingCartAddShoppingCartBtn.ProductPageHost {


    /**
     * Gifts first, then coupons, then promotions, as built by showSalePage; in shopping-cart mode
     * the list is emptied after it is built.
     */
    @JvmField
    var applicableActivities: ArrayList<ProductApplicableActivityDetailModel>? = null
    var salePageDetail: SalePageModuleMappingInfo? = null
    /**
     * Filled by showBackInStockSkus; handleSalePageStatus looks in it for the page's first SKU id
     * to choose between setting and cancelling the back-in-stock alert.
     */
    var soldOutSkuIds: List<String>? = null
    /**
     * Set by loadSalePageByKind from salePageKindName; Hidden suppresses the share menu and
     * changes the tracking label in logSalePageView.
     */
    var salePageKind: SalePageKindDef? = null

    /**
     * Copied from the sale page in showSalePage; showFloatingWidget does nothing while this is
     * null.
     */
    @Nullable
    var serviceType: String? = null
    /**
     * The lateinit views are bound in onCreate, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar5: ProgressBar
    lateinit var maskView: View
    lateinit var productToolbar: Toolbar
    lateinit var dragLayout: ViewDragLayout
    lateinit var bottomButton: ProductPageBottomButton
    /**
     * Replaced on every onSalePageLoaded call, after the previous dialog is dismissed, so at most
     * one SKU dialog from this activity is shown.
     */
    var skuDialog: ProductSKUDialogFragment? = null
    @JvmField
    var firstScreenFragment: ProductFirstScreenFragment? = null
    @JvmField
    var secondScreenFragment: JaldaBexFragment? = null

    /**
     * Created lazily, once, by showFloatingWidget and then reused on later calls.
     */
    @Nullable
    var floatingWidget: GarviNor? = null
    /**
     * Read from the launching intent; when non-null it is sent as the search string of the
     * Facebook view event.
     */
    var searchText: String? = null
    /**
     * Saved and restored with the instance state; onResume pushes it to the bottom button and, for
     * share-to-buy pages, to the SKU section.
     */
    var shareToFacebook: Boolean = false
    /**
     * Built in onCreate; it receives scroll alpha updates, the share menu holder and the toolbar
     * image.
     */
    @JvmField
    var toolbarController: ProductToolbarManager? = null
    @JvmField
    val loadingDialog = LoadingDialogFragment()
    /**
     * Assigned only in showSalePage; code that can run earlier checks ::salePage.isInitialized
     * first.
     */
    lateinit var salePage: SalePageWrapper
    @JvmField
    var ixroRixItems: List<CmsIxroRixItem>? = null
    @JvmField
    var nununiData: SalePageNununiData? = null
    /**
     * Kept only when the web data carries a non-empty body; it survives recreation through the
     * instance state and also enables the second screen's tab.
     */
    var htmlContent: String? = null

    //Ga related
    var hasSentGa = true

    /**
     * Read from the intent in onCreate before the bottom button stub is inflated; it picks the
     * button variant, the SKU tracker and the navigation icon.
     */
    @JvmField
    var isShoppingCart = false

    var isInitialState = true

    @JvmField
    var salePageUrl = ""

    @JvmField
    var loadingState = LiveDataSource(false)

    /** Set once the share button was tapped, until the share link arrives. */
    var isShareClicked = false

    /** The picture shared with the page: its first main picture, or null before the page loads. */
    val shareImageUrl: String?
        get() = if (::salePage.isInitialized) salePage.mainImageList.firstOrNull()?.PicUrl else null

    /**
     * Slides the bottom view back to the top-left origin and marks page index 1 as current; the
     * invalidation on animation keeps frames coming so the drag helper's smooth slide can advance.
     */
    override fun onRefresh(){
        // The slide, the redraw request and the page index all act on this same drag layout
        // instance.
        dragLayout.also {
            it.dragHelper.smoothSlideViewTo(it.bottomView, 0, 0)
            ViewCompat.postInvalidateOnAnimation(dragLayout)
            it.setCurrentPageIndex(1)
        }
    }

    /**
     * Syncs toolbar elevation and alpha with the first screen's pager scroll ratio; the !! throws
     * if the first fragment has not been created yet.
     */
    override fun onPageSelected(position: Int) {
        val ratio = firstScreenFragment!!.viewPagerScrollRatio
        updateToolbarElevation(ratio)
        toolbarController?.updateAlpha(ratio)
    }

    /**
     * Opens the given content in a web view: through a URI-routed screen in shopping-cart mode,
     * otherwise in ProductPlusWebActivity.
     */
    override fun onStringResult(content: String) {
        if (isShoppingCart) {
            val bundle = Bundle().apply {
                // The content travels under the argument key that the shopping-cart web argument
                // provider reads.
                putString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content", content)
            }
            val scheme = ResourceHolder.resources.getString(ShoppingCartStrings.scheme_shoppingcart_product_webview)
            val intent = Intent("android.intent.action.VIEW")
            // The view URI is URI_FORMAT filled with the shopping-cart product web view scheme,
            // and UriNavigator resolves it into the target screen.
            intent.data = Uri.parse(String.format(UriNavigator.URI_FORMAT, scheme))
            intent.addCategory("android.intent.category.DEFAULT")
            intent.putExtras(bundle)
            UriNavigator(intent).navigate(this@ProductPageActivity)
        } else {
            val intent = Intent(this, ProductPlusWebActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString("com.torlanix.product.productplus.webviewContent", content)
                })
            }
            // Under low memory the main activity is started and a toast shown before the web
            // activity is started; otherwise only the web activity starts.
            if (AppUtils.isMemoryLow) {
                AppNavigator.startMainActivity(this)
                Toast.makeText(this, getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        }
    }

    /**
     * Dismisses any open SKU dialog and shows a new one for the loaded page, tagged "TagSKU".
     */
    override fun onSalePageLoaded(salePageWrapper: SalePageWrapper) {
        skuDialog?.dismiss()
        // The tracker passed to the dialog depends on the mode: ShoppingCartTracker in cart mode,
        // ProductPageCartTracker otherwise.
        skuDialog = if (isShoppingCart) {
            ProductSKUDialogFragment.newInstance(salePageWrapper, ActionDispatcher(), null)
        } else {
            ProductSKUDialogFragment.newInstance(salePageWrapper, ProductActionDispatcher(), null)
        }
        skuDialog?.show(supportFragmentManager, "TagSKU")
    }

    /**
     * UseLevel 元件
     */
    override fun getElevationLevel(): UserLevel {
        return UserLevel.DontChange
    }

    /**
     * Picks the dialog message from group 3 of the alert error pattern: "01" and "02" give the
     * not-exist-or-closed text, "05" the not-started text, and anything else the default text.
     */
    override fun onSalePageError(code: String?) {
        // A null code becomes "", which cannot match, so a null code falls through to the default
        // message.
        val errorCode = code.orEmpty()
        val errorPattern = ErrorCodeFormatter.alertErrorPattern
        // matcher plus matches() tests the whole string; when it does not match, the fallback ""
        // leads to the else branch.
        val errorTypeCode = errorPattern.matcher(errorCode).run {
            if (matches()) {
                group(3)
            } else {
                null
            }
        } ?: ""

        when (errorTypeCode) {
            "01", "02" -> this.showErrorDialog(code, getString(StringRes2.salepage_not_exist_or_closed))
            "05" -> this.showErrorDialog(code, resources.getString(StringRes2.salepage_not_start))
            else -> this.showErrorDialog(code, null)
        }
    }

    /**
     * Fills the screen from one loaded sale page: it hides the loading views, binds the bottom
     * button, parses texts, builds activities and tags, creates or refreshes the fragments and
     * finally sends the view analytics.
     */
    override fun showSalePage(salePage: SalePageWrapper,
                              descriptions: List<String>,
                              salePageModuleMappingInfo: SalePageModuleMappingInfo,
                              ixroRixItems: List<CmsIxroRixItem>,
                              nununiData: SalePageNununiData?,
                              productPlusSalePageSeoData: SalePageReviewPreview,
                              dataDroidWebData: DataDroidWebData,
    stockQty: Int) {

        if (hasSentGa) {
            hasSentGa = false
        }

        // The spinner and the tap-blocking mask from onCreate stay visible until the data arrives.
        progressBar5.visibility = View.GONE
        maskView.visibility = View.GONE
        // salePage and selectedIndex must be set before checkSoldOutSubscription, which does
        // nothing while salePage is uninitialized and uses selectedIndex as the page id of its
        // request.
        this.salePage = salePage
        selectedIndex = salePage.salePageId
        checkSoldOutSubscription()
        this.ixroRixItems = ixroRixItems
        this.nununiData = nununiData
        salePageDetail = salePageModuleMappingInfo
        // Only one of the two button variants was inflated in onCreate, so exactly one of these
        // safe calls does anything.
        bottomButton.productBottomButton?.setSalePage(this.salePage)
        bottomButton.addShoppingCartButton?.bindSalePage(this.salePage, this@ProductPageActivity)
        // Sets the button mode again, after checkSoldOutSubscription has already done so once, now
        // that the page is bound to the button.
        handleSalePageStatus(SalePageStatus.valueOf(salePage.statusDef))
        // Turns an HTML list into plain items: "<ul><li>A</li><li>B</li></ul>" becomes
        // "A</li>B</li>", splits into ["A","B",""], and dropping empties leaves ["A","B"].
        val productSaleDoubleDescription = salePage.shortDescription
            .replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "")
            .split("</li>")
            .toTypedArray()
            .run {
                removeEmptyStrings(this)
            }

        // The ad texts come in ready-made and are passed through without parsing.
        val productSaleAds = descriptions.toTypedArray()

        // Same list-to-array parsing as the short description; the result goes to the second
        // screen as its sale info.
        val productDescription = salePage.subDescript
            .replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "")
            .split("</li>")
            .toTypedArray()
            .run {
                removeEmptyStrings(this)
            }

        val htmlContent =  dataDroidWebData.webInfo.htmlContent
        // Replaces the stored content only with a non-empty body; otherwise the earlier value,
        // possibly restored from state, is kept.
        if (!TextUtils.isEmpty(htmlContent) && !htmlContent.contains("<body></body>")) {
            this.htmlContent = htmlContent
        }

        // promotions in their period that are of a supported type
        val promotions = salePage.promotions
        val normalPromotionList = ArrayList<Promotion>()
        val promotionMap = HashMap<String, ArrayList<Promotion>>()
        if (promotions != null) {
            for (promotion in promotions) {
                // A promotion counts only if the current time lies between its start and end
                // timestamps and it is either a promotion-engine promotion or one of the five
                // listed type and discount combinations.
                if (DateUtils.isNowInPeriod(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong)) {
                    if (promotion.isPromotionEngine
                        || PromotionUtils.isDiscountReachPrice(promotion.typeDef.name, promotion.discountTypeDef.name)
                        || PromotionUtils.isDiscountReachQty(promotion.typeDef.name, promotion.discountTypeDef.name)
                        || PromotionUtils.isFreeGiftReachPrice(promotion.typeDef.name, promotion.discountTypeDef.name)
                        || PromotionUtils.isFreeGiftReachQty(promotion.typeDef.name, promotion.discountTypeDef.name)
                        || PromotionUtils.isBuyMoreDiscount(promotion.typeDef.name, promotion.discountTypeDef.name)) {
                        normalPromotionList.add(promotion)
                    }
                }
            }
        }
        // The filtered list is stored under one key and read straight back, so normalPromotions is
        // the same list, and it is never null here.
        promotionMap["NormalPromotion"] = normalPromotionList
        val normalPromotions = promotionMap["NormalPromotion"]

        // The activity list is built in display order: gifts, then coupons, then promotions.
        val activityList = ArrayList<ProductApplicableActivityDetailModel>()
        activityList.addAll(salePage.gifts.map { ProductApplicableActivityDetailModel(it) })

        // The page counts as points pay when its first points pair needs more than zero points; an
        // empty pair list gives 0 and therefore false.
        val isPointsPay = (salePage.pointsPayPairs.firstOrNull()?.pairsPoints ?: 0) > 0
        // coupons are not listed for points pay products
        if (!isPointsPay) {
            // Only the first e-coupon group is used, and only its coupons that are not in use and
            // are online; a missing group adds nothing.
            val couponModels = salePage.getECoupons()?.firstOrNull()?.CyteRoList
                ?.asSequence()
                ?.filter { !it.IsUsing }
                ?.filter { it.IsOnline }
                ?.map { ProductApplicableActivityDetailModel(it) }
                ?.toList()
            activityList.addAll(couponModels ?: emptyList())
        }

        // For points-pay pages only promotion-engine promotions stay; otherwise every filtered
        // promotion becomes an activity model.
        val promotionSequence = if (isPointsPay) {
            normalPromotions?.asSequence()
                ?.filter { it.isPromotionEngine }
                ?.map { ProductApplicableActivityDetailModel(it) }
        } else {
            normalPromotions?.asSequence()
                ?.map { ProductApplicableActivityDetailModel(it) }
        }
        val promotionModels = promotionSequence?.toList()
        activityList.addAll(promotionModels ?: emptyList())
        applicableActivities = activityList

        val gifts = salePage.gifts
        // Tags are added in a fixed order: region, member tier, points pay, app-only, exclusive,
        // the two shipping tags, gift, free shipping, purchase extra, oversea shipping.
        val productTags = ArrayList<String>()
        // Adds the target-region tag at most once, on the first promotion whose region type is
        // CountryRegion.
        for (promotion in salePage.promotions) {
            if (TargetRegionType.from(promotion.targetRegionTypeDef) == TargetRegionType.CountryRegion) {
                productTags.add(getString(StringRes2.product_tags_target_region))
                break
            }
        }
        // a single member tier shows its card name, several show the general loyalty text
        var memberTierTag = ""
        // Promotions with no member tiers are skipped. The first tiered one sets its card name; a
        // second tiered one swaps in the general loyalty text and stops the loop.
        for (promotion in salePage.promotions) {
            if (promotion.promotionTargetMemberTierList.isEmpty()) {
                continue
            }
            if (!TextHelper.isEmpty(memberTierTag)) {
                memberTierTag = getString(StringRes2.promotion_member_loyalty, getString(StringRes2.loyalty))
                break
            }
            memberTierTag = getString(StringRes2.promotion_member_loyalty,
                PromotionUtils.getMemberCardDisplayName(this,
                    promotion.promotionTargetMemberTierList[0].crmShopMemberCardName))
        }
        if (!TextHelper.isEmpty(memberTierTag)) {
            productTags.add(memberTierTag)
        }
        if (salePage.isPointsPayProduct()) {
            productTags.add(getString(StringRes2.product_tags_points_pay))
        }
        if (salePage.isAPPOnlyPromotion()) {
            productTags.add(getString(StringRes2.product_tags_app_only_promotion))
        }
        if (salePage.isHiddenSalePage()) {
            productTags.add(getString(StringRes2.product_tag_exclusives))
        }
        // The shipping tags look only at the first major entry's ShippingTypeDef: the value 7 adds
        // the regular-order tag and the value 8 adds the partial-pickup tag.
        if (salePage.majorList != null && !salePage.majorList.isEmpty()
            && salePage.majorList[0].ShippingTypeDef == 7) {
            productTags.add(getString(StringRes2.product_tag_regular_order))
        }
        if (salePage.majorList != null && !salePage.majorList.isEmpty()
            && salePage.majorList[0].ShippingTypeDef == 8) {
            productTags.add(getString(StringRes2.product_tag_partial_pickup))
        }
        if (gifts.size > 0) {
            productTags.add(getString(StringRes2.product_tag_gift_with_purchase))
        }
        // The free-shipping tag is the page's own text, added as it comes rather than taken from
        // resources.
        if (salePage.freeShippingTag != null) {
            productTags.add(salePage.freeShippingTag)
        }
        if (salePage.getIsPurchaseExtra()) {
            productTags.add(getString(StringRes2.product_tag_purchase_extra))
        }
        if (salePage.getCanOverseaShipping()) {
            productTags.add(getString(StringRes2.product_tag_oversea_shipping))
        }
        // applicableActivities points at activityList, so in cart mode clearing it leaves the
        // built list empty.
        if (isShoppingCart) {
            applicableActivities?.clear()
        }

        if (salePage != null && !salePage.imageList.isEmpty()) {
            salePageUrl = "https:" + salePage.imageList[0].PicUrl + ".png"
            toolbarController?.loadImage(ImageLoader.from(this), salePageUrl)
        }
        // serviceType has to be set before showFloatingWidget, which checks it and passes it to
        // the widget.
        serviceType =  salePage.serviceTye
        showFloatingWidget()


        // When both fragments exist they only reload their data. The run branch builds both anew
        // when the first fragment is null, or when the second is null and the outer let therefore
        // yields null.
        firstScreenFragment?.let { firstScreenFragment ->
            secondScreenFragment?.let { secondScreenFragment ->
                firstScreenFragment.setupProductData()
                secondScreenFragment.setupContent()
            }

        } ?: run {
            // The local copies put the values that are current now into the fragment arguments.
            val isShoppingCart = isShoppingCart
            val finalSelectedIndex = selectedIndex

            // The first screen gets the mode, page id, tags, parsed descriptions, ads, review
            // preview and stock quantity as arguments.
            val firstScreenArgs = Bundle()
            firstScreenArgs.putBoolean(ProductFirstScreenFragment.KEY_IS_SHOPPING_CART, isShoppingCart)
            firstScreenArgs.putInt(ProductFirstScreenFragment.KEY_SALE_PAGE_ID, finalSelectedIndex)
            firstScreenArgs.putStringArrayList(ProductFirstScreenFragment.KEY_TAGS, productTags)
            firstScreenArgs.putStringArray(ProductFirstScreenFragment.KEY_DESCRIPTIONS, productSaleDoubleDescription)
            firstScreenArgs.putStringArray(ProductFirstScreenFragment.KEY_ADS, productSaleAds)
            firstScreenArgs.putParcelable(ProductFirstScreenFragment.KEY_REVIEW_PREVIEW, productPlusSalePageSeoData)
            firstScreenArgs.putInt(ProductFirstScreenFragment.KEY_STOCK_QTY, stockQty)
            firstScreenFragment = ProductFirstScreenFragment().apply {
                arguments = firstScreenArgs
            }

            // The category tree and hot-sale sections are enabled only outside cart mode, and the
            // tab only when html content exists outside cart mode.
            val showShopCategory = !this.isShoppingCart
            val hasHtmlContent = hasHtmlContent()
            val showRecommend = !this.isShoppingCart
            val secondScreenArgs = Bundle()
            secondScreenArgs.putInt(JaldaBexFragment.KEY_SALE_PAGE_ID, selectedIndex)
            secondScreenArgs.putString(JaldaBexFragment.KEY_LAYOUT_DATA, dataDroidWebData.layoutInfo.layoutData)
            secondScreenArgs.putStringArray(JaldaBexFragment.KEY_SALE_INFO, productDescription)
            secondScreenArgs.putString(JaldaBexFragment.KEY_HTML_CONTENT, this.htmlContent)
            secondScreenArgs.putInt(JaldaBexFragment.KEY_SHOP_CATEGORY_ID, salePage.shopCategoryId)
            secondScreenArgs.putString(JaldaBexFragment.KEY_SHOP_CATEGORY_TEXT, salePage.shopCategoryText)
            secondScreenArgs.putBoolean(JaldaBexFragment.KEY_ENABLE_CATEGORY_TREE, showShopCategory)
            secondScreenArgs.putBoolean(JaldaBexFragment.KEY_ENABLE_TAB, hasHtmlContent)
            secondScreenArgs.putBoolean(JaldaBexFragment.KEY_ENABLE_HOT_SALE, showRecommend)
            secondScreenArgs.putParcelableArrayList(JaldaBexFragment.KEY_MODULES, ArrayList(dataDroidWebData.modules))
            secondScreenArgs.putParcelable(JaldaBexFragment.KEY_REVIEW_PREVIEW, productPlusSalePageSeoData)
            secondScreenFragment = JaldaBexFragment().apply {
                arguments = secondScreenArgs
            }

            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved, which can happen because the load result arrives asynchronously.
            supportFragmentManager
                .beginTransaction()
                .add(ViewIds.product_first_screen_framelayout, firstScreenFragment!!)
                .add(ViewIds.product_second_screen_framelayout, secondScreenFragment!!)
                .commitAllowingStateLoss()
        }

        //GA
        val product = this.salePage

        // Sends a Facebook viewed-content event whose value is the price, carrying content type,
        // id, description, currency and the optional search string, and logs "id_name" to
        // Crashlytics.
        TrackingManager.getInstance().let {
            val price = product.price.toDouble()

            val categoryId = product.shopCategoryId

            val productId = product.salePageId

            val name = product.title

            val searchString = searchText

            val fbCurrency = it.mainCurrency

            val description = TrackingManager.getInstance().getProductDescription(name, productId)
            val params = Bundle()
            params.putString("fb_content_type", FbEventNames.FB_CONTENT_TYPE_PRODUCT)
            params.putInt("fb_content_id", productId)
            params.putString("fb_description", description)
            params.putString("fb_currency", fbCurrency)

            //if is search by keyword
            if (searchString != null) {
                params.putString("fb_search_string", searchString)
            }
            //logEvent product view.
            val usCurrencyFormat = FbEventNames.calculatePriceByUsDollar(productId, 1, price)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, usCurrencyFormat)
            AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, params)
            CrashlyticsLogger.getInstance().log(Log.INFO, "salepage_id", productId.toString() + "_" + name)
        }

        // Also records the view with the kind-specific label; onResume repeats this while
        // hasSentGa is false.
        logSalePageView()

    }

    /**
     * Stores the ids of SKUs that have a back-in-stock alert and recomputes the bottom button once
     * a page is loaded, so it can switch to the cancel-alert mode.
     */
    override fun showBackInStockSkus(skuIds: List<String>) {
        soldOutSkuIds = skuIds
        //重算交易按鈕狀態
        if (::salePage.isInitialized) {
            handleSalePageStatus(SalePageStatus.valueOf(salePage.statusDef))
        }
    }

    /**
     * Requests the page by kind: Normal by the numeric id as a string, Hidden by the code from the
     * intent. Unknown shows the default error dialog.
     */
    fun loadSalePageByKind() {
        salePageKind = SalePageKindDef.from(salePageKindName)
        when (salePageKind) {
            SalePageKindDef.Normal -> loadSalePage(AppConfig.getSalePageApiUrl(), selectedIndex.toString())
            SalePageKindDef.Hidden -> loadSalePage(AppConfig.getSalePageApiUrl(), salePageId)
            SalePageKindDef.Unknown -> onSalePageError(null)
        }
    }

    /**
     * Fetches the back-in-stock subscriptions only for a logged-in member viewing a sold-out page
     * without SKUs, using the member code and page id. Whenever a page is loaded it then
     * recomputes the button state.
     */
    fun checkSoldOutSubscription() {
        if (::salePage.isInitialized) {
            if (MemberStatus.isLoggedIn() && !salePage.hasSKU() && SalePageStatus.valueOf(salePage.statusDef) == SalePageStatus.SoldOut) {
                val sharedPrefsStore = SharedPrefsStore()
                val userInfoKeyString = sharedPrefsStore.memberCode
                val salePageIdString = Integer.toString(selectedIndex)

                // The subscription is handed to addDisposable, and SkuListObserver forwards the
                // result to this activity.
                addDisposable(
                    repository
                        .fetchBackInStockSkuIds(userInfoKeyString, salePageIdString)
                        .subscribeWith(SkuListObserver(this))
                )
            }
            handleSalePageStatus(SalePageStatus.valueOf(salePage.statusDef))
        }
    }

    /**
     * Returns the items with empty strings removed and order kept; for example ["A","","B"] gives
     * ["A","B"].
     */
    fun removeEmptyStrings(data: Array<String>): Array<String> {
        val result = ArrayList<String>()
        for (s in data) {
            if (!TextUtils.isEmpty(s)) {
                result.add(s)
            }
        }
        return result.toTypedArray()
    }

    /**
     * False in cart mode even when html content was stored.
     */
    fun hasHtmlContent(): Boolean = this.htmlContent != null && !isShoppingCart

    /**
     * Logs the view with the sale-page or hidden-sale-page label and the first main image, or ""
     * when there is none; any other kind logs nothing.
     */
    fun logSalePageView() {
        when(salePageKind) {
            SalePageKindDef.Normal -> {
                TrackingManager.getInstance().logViewSalePage(
                    salePage.title,
                    salePage.salePageId.toString(),
                    salePage.price.toDouble(),
                    getString(StringRes2.fa_sale_page),
                    salePage.shopCategoryText,
                    if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else ""
                )
            }
            SalePageKindDef.Hidden -> {
                TrackingManager.getInstance().logViewSalePage(
                    salePage.title,
                    salePage.salePageId.toString(),
                    salePage.price.toDouble(),
                    getString(StringRes2.fa_hidden_sale_page),
                    salePage.shopCategoryText,
                    if (salePage.mainImageList.isNotEmpty()) salePage.mainImageList[0].PicUrl else ""
                )
            }
        }

    }

    /**
     * The toolbar is raised only once the pager has fully scrolled: a ratio of 1.0 gives LevelOne,
     * and 0.99 gives LevelZero.
     */
    fun updateToolbarElevation(ratio: Float) {
        if (ratio >= 1) {
            UserLevel.elevate(productToolbar, UserLevel.LevelOne)
        } else {
            UserLevel.elevate(productToolbar, UserLevel.LevelZero)
        }
    }

    /**
     * Shows a non-cancelable reload-or-back dialog. Its message is the given text, or the default
     * error text, followed by a new line and "(label:code)"; a null code is printed as "null" by
     * string concatenation.
     */
    fun showErrorDialog(errorCode: String?, msgString: String?) {
        val defaultErrorMessage = resources.getString(StringRes2.salepage_error_message)
        val specificCaseErrorMessage = "\n(" + resources.getString(StringRes2.alert_error_code) + ":" + errorCode + ")"
        val alertErrorMessage = msgString ?: defaultErrorMessage
        val reloadDialogMessage = alertErrorMessage + specificCaseErrorMessage
        val listener = ErrorListener(this, 0)

        val alertDialogFragment = AlertDialogFragment()
        val args = Bundle()
        args.putString("title", null)
        args.putString("message", reloadDialogMessage)
        args.putBoolean("cancelable", false)
        args.putString("positiveButtonText", getString(StringRes2.action_reload))
        args.putString("negativeButtonText", getString(StringRes2.action_back))
        alertDialogFragment.arguments = args
        alertDialogFragment.positiveListener = listener
        alertDialogFragment.negativeListener = ErrorListener(this, 1)
        alertDialogFragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
    }

    fun showFloatingWidget() {
        // Needs a non-cart page with a service type and the retail store feature enabled. The
        // widget is added to the root layout once, centred above the bottom button with an 18dp
        // margin, and it fetches and shows again on every call.
        if (!isShoppingCart && serviceType != null && AppConfig.isRetailStoreEnabled()) {
            if (floatingWidget == null) {
                val root = findViewById<RelativeLayout>(ViewIds.product_root_view)
                floatingWidget = GarviNor(this)
                floatingWidget?.setViewFrom(getString(StringRes2.fa_sale_page))
                root.addView(floatingWidget)
                // The cast holds because addView gave the widget its RelativeLayout parent's
                // default layout params; the rules are set on that same params object.
                val params = floatingWidget?.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ABOVE, ViewIds.product_product_page_bottom_button)
                params.bottomMargin = DensityUtils.dp2pxInt(18F, resources.displayMetrics)
            }
            floatingWidget?.fetchAndShow(ServiceType.from(serviceType), FloatingWidgetCallback(this))
        }
    }

    /**
     * Sets the bottom button from the page status. Closed or unlisted pages get a blocking OK
     * dialog and a hidden button; the other listed statuses pick a mode, and salePage must already
     * be assigned.
     */
    fun handleSalePageStatus(status: SalePageStatus) {
        var isBackInStockAlertSet = false
        if (status == SalePageStatus.IsClosed || status == SalePageStatus.UnListing) {
            val alertDialogFragment = AlertDialogFragment()
            val args = Bundle()
            args.putString("title", null)
            args.putString("message", getString(StringRes2.salepage_not_available))
            args.putBoolean("cancelable", false)
            args.putString("positiveButtonText", getString(StringRes2.ok))
            args.putString("negativeButtonText", null)
            alertDialogFragment.arguments = args
            alertDialogFragment.positiveListener = ErrorListener(this, 2)
            alertDialogFragment.negativeListener = null
            alertDialogFragment.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
        }
        bottomButton.setIsHiddenSalePage(salePage.isHiddenSalePage())
        val skuIds = soldOutSkuIds
        // The alert counts as set only for a page without SKUs whose first SKU property set's id
        // is among the stored back-in-stock ids.
        if (skuIds != null && !salePage.hasSKU()
            && skuIds.contains(Integer.toString(salePage.getSKUPropertySetList()[0].SaleProductSKUId))) {
            isBackInStockAlertSet = true
        }
        val productBottomButton = bottomButton.productBottomButton
        val soldOutActionType = salePage.soldOutActionType
        val serviceTye = salePage.serviceTye
        if (productBottomButton != null) {
            if (status != SalePageStatus.IsClosed && status != SalePageStatus.UnListing) {
                if (status == SalePageStatus.NoStart) {
                    productBottomButton.setMode(ProductBottomButton.Mode.Not_Start)
                } else if (status == SalePageStatus.SoldOut) {
                    // For sold-out retail-store pages the nearby-store mode takes priority over
                    // the no-restock, restock and out-of-stock actions; only the back-in-stock
                    // action escapes it.
                    if (ServiceType.from(serviceTye) == ServiceType.RetailStore
                        && (soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.value, ignoreCase = true)
                                || soldOutActionType.equals(SoldOutActionType.RESTOCK.value, ignoreCase = true)
                                || soldOutActionType.equals(SoldOutActionType.OUT_OF_STOCK.value, ignoreCase = true))) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_Choose_Nearby_Retail_Store)
                    } else if (soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                        if (isBackInStockAlertSet) {
                            productBottomButton.setMode(ProductBottomButton.Mode.Cancel_Back_In_Stock_Alert)
                        } else {
                            productBottomButton.setMode(ProductBottomButton.Mode.Back_In_Stock_Alert)
                        }
                    } else if (soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_No_Restock)
                    } else if (soldOutActionType.equals(SoldOutActionType.RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_Restock)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out)
                    }
                } else if (status == SalePageStatus.Normal) {
                    // Share-to-buy is taken from the page already bound to the button, so the
                    // button has to be bound before this runs.
                    if (productBottomButton.salePage != null && productBottomButton.salePage.isShareToBuy) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Share2Buy)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.Mode.Normal)
                    }
                }
            } else {
                productBottomButton.visibility = View.GONE
            }
        }
    }

    /**
     * Results are also forwarded to the first screen fragment, which is not told about them
     * otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs the app-rater check first, then binds views, reads the intent arguments, builds the
     * toolbar and restores the saved fragments.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.product_plus_plus)

        // region show app rater
        val appRater = AppPreferences.getInstance(this)
        // Every creation adds one to the stored launch counter until "dontShowAgain" is set. With
        // a stored count of 19 the counter reaches 20 and the rate dialog is shown, and it keeps
        // showing on each later launch until a button changes the preferences.
        if (!appRater.isAppRaterDisabled) {
            val settings = getSharedPreferences("com.torlanix.utils.appRater", 0)
            if (!settings.getBoolean("dontShowAgain", false)) {
                val prefsEditor = settings.edit()
                var launchCount = settings.getLong("launchCount", 0L)
                launchCount++
                prefsEditor.putLong("launchCount", launchCount)
                var dateFirstLaunch = settings.getLong("dateFirstLaunch", 0L)
                // The first launch time is written only once, on the first counted launch.
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    prefsEditor.putLong("dateFirstLaunch", dateFirstLaunch)
                }
                val launchDelayInMs = 0L
                if (launchCount >= 20 && System.currentTimeMillis() > dateFirstLaunch + launchDelayInMs) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(StringRes2.app_rate_dialog_title)
                    builder.setMessage(
                        getString(
                            StringRes2.app_rate_dialog_description,
                            getString(StringRes2.app_name)
                        )
                    )
                    builder.setPositiveButton(
                        StringRes2.app_rate_dialog_rate,
                        RateAppClickListener(this, prefsEditor)
                    )
                    builder.setNeutralButton(
                        StringRes2.app_rate_dialog_later,
                        RateLaterClickListener(prefsEditor)
                    )
                    builder.setNegativeButton(
                        StringRes2.app_rate_dialog_no_thanks,
                        NoThanksClickListener(prefsEditor)
                    )
                    builder.show()
                }
                prefsEditor.apply()
            }
        }
        // endregion

        val arguments = intent.extras ?: Bundle()
        val rootView = findViewById<View>(ViewIds.product_root_view)
        rootView.setBackgroundColor(ThemeColors.backgroundColor())
        dragLayout = findViewById(ViewIds.product_view_drag_layout)
        // The spinner and mask stay visible until data arrives; the mask's no-op listener takes
        // taps so the controls beneath cannot be used.
        progressBar5 = findViewById<ProgressBar>(ViewIds.product_progressbar).apply {
            visibility = View.VISIBLE
        }
        maskView = findViewById<View>(ViewIds.product_maskview).apply {
            visibility = View.VISIBLE
            setOnClickListener(NoOpClickListener.INSTANCE)
        }
        bottomButton = findViewById(ViewIds.product_product_page_bottom_button)

        // This flag must be read before the stub below is inflated, since it decides which button
        // variant exists.
        isShoppingCart = arguments.getBoolean("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart", isShoppingCart)

        if (!isShoppingCart) {
            // Exactly one stub is inflated, so the other button reference stays null; that is why
            // later calls on both buttons use ?.
            bottomButton.findViewById<ViewStub>(ViewIds.layout_product_bottom_button_stub_bottom_button).inflate()
            bottomButton.productBottomButton = bottomButton.findViewById(ViewIds.layout_product_bottom_button_stub_bottom_button_bottomButton)
        } else {
            bottomButton.findViewById<ViewStub>(ViewIds.layout_product_bottom_button_stub_add_shopping_cart_button).inflate()
            bottomButton.addShoppingCartButton = bottomButton.findViewById(ViewIds.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button)
        }

        val buttonClickListener = object : ProductBottomButton.OnButtonClickListener {}
        val addShoppingCartListener = DefaultAddShoppingCartListener
        bottomButton.productBottomButton?.setOnButtonClickListener(buttonClickListener)
        bottomButton.productBottomButton?.host = BottomButtonListener(this)
        bottomButton.addShoppingCartButton?.onAddShoppingCartListener = addShoppingCartListener

        productToolbar = findViewById(ViewIds.product_toolbar)
        // The right-hand option image is inflated without a parent and handed to the toolbar
        // manager.
        val toolbarRightOptionView = (LayoutInflater.from(this).inflate(LayoutRes.product_customtoolbar,
                null) as ImageView).also {imageView ->
            imageView.setOnClickListener(ProductPageClickListener(this, 0))
        }

        // In cart mode the navigation icon is a themed back icon inset inside the round
        // background; otherwise the background is layered with the share drawable.
        val navigationIcon = if (isShoppingCart) {
            val navIconDrawable = DrawableUtils.createIconDrawable(this, StringRes2.icon_common_back,
                    ThemeManager.getInstance().getColor(ThemeColors.navigationIconColor(), ColorRes.default_sub_theme_color))
            LayerDrawable(arrayOf<Drawable>(getDrawable(DrawableIds.btn_product_plus_plus_navi_background)!!, navIconDrawable)).also {
                val inset = DensityUtils.getDimenPixel(DimenRes.icon_layer_inset)
                it.setLayerInset(1, inset, inset, inset, inset)
            }
        } else {
            LayerDrawable(arrayOf<Drawable>(getDrawable(DrawableIds.btn_product_plus_plus_navi_background)!!, salePageOptionShareDrawable))
        }

        val clickListener = if (isShoppingCart) {
            ProductPageClickListener(this, 1)
        } else {
            ProductPageClickListener(this, 2)
        }

        toolbarController = ProductToolbarManager(this, productToolbar, toolbarRightOptionView, isShoppingCart, clickListener)
        // The toolbar starts fully transparent with hidden title text; updateAlpha fades it in as
        // the first screen scrolls.
        productToolbar.setBackgroundColor(0x00000000)
        productToolbar.setTitleTextColor(0)
        productToolbar.navigationIcon = navigationIcon
        toolbarController?.updateAlpha(0.0f)
        // selectedIndex is the numeric page id, 0 when absent; salePageId is the code that hidden
        // pages are loaded by.
        selectedIndex = arguments.getInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId")
        searchText = arguments.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText")
        salePageId = arguments.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code")
        salePageKindName = arguments.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef")
        ScreenTracker.getInstance().also {
            // The screen name is the product serial prefix followed by the page id.
            it.sendScreenName(this, getString(StringRes2.product_plus_serial) + selectedIndex)
        }

        // After recreation the fragments come back from the saved bundle; as? gives null when none
        // was saved, and onResume then loads the page again.
        firstScreenFragment = savedInstanceState?.let {
            supportFragmentManager.getFragment(savedInstanceState, FIRST_SCREEN_FRAGMENT_KEY)
        } as? ProductFirstScreenFragment


        // A restored first fragment already holds content, so the loading views are hidden at
        // once.
        firstScreenFragment?.let {
            progressBar5.visibility = View.GONE
            maskView.visibility = View.GONE
        }


        secondScreenFragment = savedInstanceState?.let {
            supportFragmentManager.getFragment(savedInstanceState, SECOND_SCREEN_FRAGMENT_KEY)
        } as? JaldaBexFragment


        dragLayout.also {
            it.setOnScreenSelectedListener(ScreenSelectedListener(this))

        }

        // The floating toolbox is hidden in cart mode and when the retail store feature is on,
        // since the floating widget is used there instead.
        val floatingToolbox = findViewById<FloatingToolbox>(ViewIds.product_floating_toolbox)
        if (isShoppingCart || AppConfig.isRetailStoreEnabled()) {
            floatingToolbox.visibility = View.GONE
        }

        // The cart count is observed only with retail store enabled, and the observer lives as
        // long as this activity's lifecycle.
        if (AppConfig.isRetailStoreEnabled()) {
            CartCountManager.cartCount.observe(this, CartCountSubscriber(this))
        }
    }

    /**
     * Hidden pages get no share menu. Otherwise the share action starts transparent, and with html
     * content the toolbar's elevation and alpha are brought back in line with the restored scroll
     * position.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (salePageKind == SalePageKindDef.Hidden) {
            return true
        }
        toolbarController?.let {
            val shareMenuHelper = ShareMenuHelper(this, menu, ProductPageShareListener(this))
            it.shareViewHolder = shareMenuHelper
            shareMenuHelper.shareActionProvider.value.alpha = 0.0F
        }

        firstScreenFragment?.let {
            val ratioPercentage = it.viewPagerScrollRatio
            val pageViewTag = dragLayout.currentPageIndex
            if (hasHtmlContent()) {
                // Only the first page follows the scroll ratio for elevation; any other page keeps
                // the toolbar flat.
                if (pageViewTag == 0) {
                    updateToolbarElevation(ratioPercentage)
                } else {
                    UserLevel.elevate(productToolbar, UserLevel.LevelZero)
                }
                toolbarController?.updateAlpha(ratioPercentage)
            }
        }

        return true
    }

    /**
     * Restores the ids, share flag, analytics flag, html content and toolbar URL written by
     * onSaveInstanceState; a missing URL becomes "".
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.let {
            selectedIndex = it.getInt(INSTANCE_KEY_SALE_PAGE_ID)
            salePageId = it.getString(INSTANCE_KEY_SALE_PAGE_CODE)
            shareToFacebook = it.getBoolean(INSTANCE_KEY_SHARE_TO_FACEBOOK)
            hasSentGa = it.getBoolean(INSTANCE_KEY_SENT_GA)
            htmlContent = it.getString(INSTANCE_KEY_HTML_CONTENT)
            salePageUrl = it.getString(INSTANCE_KEY_SALE_PAGE_URL) ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // After process recreation the fragments come back but salePage does not, so the page is
        // loaded again.
        if (firstScreenFragment == null || !::salePage.isInitialized) {
            loadSalePageByKind()
        }

        CartCountManager.refresh(null)

        // After a Facebook share on a share-to-buy page the SKU section is marked shared, and only
        // its adapter position is redrawn.
        firstScreenFragment?.let {
            if (shareToFacebook) {
                if (it.skuSection != null) {
                    if (it.isShareToBuy) {
                        it.skuSection?.isShared = true
                        for (i in 0 until it.adapter.dataHolder.items.size) {
                            if (it.adapter.dataHolder.items[i] == it.skuSection) {
                                it.adapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                }
            }
        }
        bottomButton.setIsShared(shareToFacebook)

        // Binding again refreshes the button with the current page whenever the activity returns
        // to the front.
        if(::salePage.isInitialized){
            bottomButton.productBottomButton?.setSalePage(salePage)
            bottomButton.addShoppingCartButton?.bindSalePage(salePage, this)
        }

        checkSoldOutSubscription()

        if(!salePageUrl.isEmpty()) {
            toolbarController?.loadImage(ImageLoader.from(this), salePageUrl)
        }

        if(::salePage.isInitialized && !hasSentGa){
            logSalePageView()
        }

        if (AppConfig.isRetailStoreEnabled()) {
            showFloatingWidget()
        }
    }

    /**
     * Fragments are stored through the fragment manager so onCreate can look them up by key; the
     * plain fields go into the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        firstScreenFragment?.let {
            supportFragmentManager.putFragment(outState, FIRST_SCREEN_FRAGMENT_KEY, it)
        }
        secondScreenFragment?.let {
            supportFragmentManager.putFragment(outState, SECOND_SCREEN_FRAGMENT_KEY, it)
        }
        outState.also {
            it.putBoolean(INSTANCE_KEY_SHARE_TO_FACEBOOK, shareToFacebook)
            it.putInt(INSTANCE_KEY_SALE_PAGE_ID, selectedIndex)
            it.putString(INSTANCE_KEY_SALE_PAGE_CODE, salePageId)
            it.putBoolean(INSTANCE_KEY_SENT_GA, hasSentGa)
            it.putString(INSTANCE_KEY_HTML_CONTENT, htmlContent)
            it.putString(INSTANCE_KEY_SALE_PAGE_URL, salePageUrl)
        }
    }

    /**
     * Keeps a comma-separated browse record of at most 20 page ids, oldest first, in the shared
     * preference file.
     */
    override fun onStart() {
        super.onStart()

        // keeps the most recently viewed sale page ids, newest last
        val salePageId = selectedIndex
        val PREF_BROWSE_RECORD = "com.torlanix.browse.record"
        val root_shared_pref = Context.MODE_MULTI_PROCESS or Context.MODE_PRIVATE
        val sharedPreferences = getSharedPreferences("com.torlanix.shared.preference", root_shared_pref)
        val original_pv_str = sharedPreferences.getString(PREF_BROWSE_RECORD, "")

        val pv_str: String
        // Nothing is written when the record already ends with this id's digits.
        if (!original_pv_str!!.endsWith("" + salePageId)) {
            val MAX_RECORD_LOG_COUNT = 20

            pv_str = if (original_pv_str.isEmpty()) {
                original_pv_str + salePageId
            } else {
                // A LinkedHashSet keeps insertion order and drops duplicates. For "3,5,7" and id 5
                // the 5 is removed and added again, giving "3,7,5"; a new id arriving when 20 are
                // stored evicts the first, oldest id.
                val pv_data_arr = original_pv_str.split(",")
                val pv_set = LinkedHashSet<String>()
                Collections.addAll(pv_set, *pv_data_arr.toTypedArray())

                val sid = Integer.toString(salePageId)

                if (pv_set.contains(sid)) {
                    pv_set.remove(sid)
                } else if (pv_set.size == MAX_RECORD_LOG_COUNT) {
                    pv_set.remove(pv_set.iterator().next())
                }

                pv_set.add(sid)

                val pv_data_builder = java.lang.StringBuffer()
                val iter = pv_set.iterator()
                while (iter.hasNext()) {
                    pv_data_builder.append(iter.next())
                    if (iter.hasNext()) {
                        pv_data_builder.append(",")
                    }
                }

                pv_data_builder.toString()
            }
            sharedPreferences.edit().putString(PREF_BROWSE_RECORD, pv_str).apply()
        }

    }

    /**
     * The bottom buttons' actions (share, favourite, back-in-stock alert) of [activity].
     */
    class BottomButtonListener(@JvmField val activity: ProductPageActivity)

    /**
     * Keys under which onSaveInstanceState stores the fragments and fields that onCreate and
     * onRestoreInstanceState read back.
     */
    companion object {

        private const val FIRST_SCREEN_FRAGMENT_KEY = "saved.state.key.first.fragment"

        private const val SECOND_SCREEN_FRAGMENT_KEY = "saved.state.key.second.fragment"

        private const val INSTANCE_KEY_SHARE_TO_FACEBOOK = "saved.state.key.share.to.facebook"

        private const val INSTANCE_KEY_SALE_PAGE_ID = "saved.state.key.salepage.id"

        private const val INSTANCE_KEY_SALE_PAGE_CODE = "saved.state.key.salepage.code"

        private const val INSTANCE_KEY_SENT_GA = "saved.state.key.sent.ga"

        private const val INSTANCE_KEY_HTML_CONTENT = "saved.state.key.html.content"

        private const val INSTANCE_KEY_SALE_PAGE_URL = "saved.state.key.url"

        const val DEFAULT_FLAG = 0

    }
}
