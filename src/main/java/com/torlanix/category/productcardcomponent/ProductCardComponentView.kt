/*
 * Abstract Android product card that binds a ProductCardViewModel's LiveData to widgets supplied
 * by subclasses. A caller passes an entity to setup, which hands it to the view model, wires the
 * click listeners and draws the first prices. The onCreate lifecycle callback registers observers
 * that split productCardEntity into title, brand, SKU, favorite, sold-out and add-to-cart state.
 * It also shows a progress dialog and toasts, and sends add-to-cart analytics. Retail-store
 * payment type gates the price and sold-out helpers, and the analytics view type is worked out
 * from the add-to-cart mode.
 */
package com.torlanix.category.productcardcomponent

import app.rx.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import cartevent.AddToShoppingCartMode
import app.cms.SoldOutActionType
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.math.BigDecimal
import g2.DispatchingObserver
import payment.pxpay.PaymentTypeStore
import app.common.PriceLabel
import app.productcard.AddToCartClickListener
import app.productcard.ProductCardEntity
import app.productcard.ProductCardViewModel
import res.R
import service.ServiceType
import theme.ThemeManager
import unnamed.ViewClickListener
import util.ViewClickUtils

/**
 * Subclasses provide the concrete views and the sold-out rendering. The add-to-cart mode passed in
 * here can be replaced later through addShoppingCartMode or setAddShoppingCartMode.
 */
abstract class ProductCardComponentView(context: Context, attrs: AttributeSet?, private var addToShoppingCardMode: AddToShoppingCartMode) : LifecycleLinearLayout(context, attrs) {

    /**
     * The view model is created on first access, and each card instance has its own.
     */
    private val vmLazy = lazy { ProductCardViewModel() }

    /**
     * The JVM getter is renamed so it does not clash with the explicit getVm() method further
     * down.
     */
    @get:JvmName("vmValue") val vm by vmLazy

    @Suppress("MemberVisibilityCanBePrivate")
    protected val progressDialog: Dialog = Dialog(context).apply {
        addContentView(
            ProgressBar(context),
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // Transparent window background and decor, with zero dim, so only the spinner appears over
        // the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(R.color.transparent)
        window?.setDimAmount(0f)
    }

    abstract val titleView: TextView

    abstract val addToFavButton: FavoriteButton

    /**
     * Subclasses without these views can keep the null defaults, because the observers write to
     * them through safe calls.
     */
    open val brandName: TextView?
        get() = null

    open val skuInfo: TextView?
        get() = null
    abstract val priceView: TextView
    abstract val suggestPriceView: TextView

    abstract val imageView: View

    abstract val addToShoppingCartButton: View

    abstract fun resetSoldOutState()

    abstract fun bindProductCard(item: CmsProductCardEdge, labels: List<String>)

    abstract fun showSoldOutState()

    abstract fun applySoldOutAction(action: SoldOutActionType)

    abstract fun clearPriceViews()

    open fun hideFavButton() {
        addToFavButton.visibility = View.GONE
    }

    /**
     * Has an effect only under the RetailStore payment type. It then hides the given view, redraws
     * the prices of the view model's current card and shows the cart button.
     */
    fun bindRetailPrice(textView: TextView) {
        if (PaymentTypeStore.getCurrentType() == ServiceType.RetailStore) {
            textView.visibility = View.GONE
            updatePrices(vm.currentProductCard?.price, vm.currentProductCard?.suggestPrice)
            showAddToCartButton()
        }
    }

    /**
     * The price is converted to Double before the favorite button receives it.
     */
    open fun bindFavButton(title: String, price: BigDecimal, categoryNameText: String?, brandName: String?) {
        addToFavButton.visibility = View.VISIBLE
        addToFavButton.setItemInfo(
            title,
            price.toDouble(),
            categoryNameText,
            brandName
        )
    }

    /**
     * Only recolors the price text and never restores it. The observer calls this only when
     * isRegularRedPrice is true.
     */
    fun applyRegularRedPrice() {
        val cmsColorRegularRed = ThemeManager.getInstance().resolveColor(
            resources.getColor(
                R.color.cms_color_regularRed
            )
        )
        priceView.setTextColor(cmsColorRegularRed)
    }

    /**
     * Both views are made visible first. If either amount is null, both are shown as zero. For
     * example, price 100 with a null suggested price displays 0 and 0.
     */
    fun updatePrices(price: BigDecimal?, suggestedPrice: BigDecimal?) {
        priceView.visibility = View.VISIBLE
        suggestPriceView.visibility = View.VISIBLE

        PriceLabel(priceView, suggestPriceView).apply {
            if (price != null && suggestedPrice != null) {
                setPrice(price, suggestedPrice, null)
            } else {
                val zero = BigDecimal.ZERO
                setPrice(zero, zero, null)
            }
        }
    }

    /**
     * Works only under the RetailStore payment type. RESTOCK, NO_RESTOCK and OUT_OF_STOCK show the
     * given text view and hide the prices and the cart button. Every other type undoes that the
     * same way bindRetailPrice does.
     */
    fun updateSoldOutState(textView: TextView, soldOutActionType: SoldOutActionType) {
        if (PaymentTypeStore.getCurrentType() == ServiceType.RetailStore) {
            when (soldOutActionType) {
                SoldOutActionType.RESTOCK, SoldOutActionType.NO_RESTOCK, SoldOutActionType.OUT_OF_STOCK -> {
                    textView.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the price rows' space in the layout while
                    // hidden.
                    priceView.setVisibility(View.INVISIBLE)
                    suggestPriceView.setVisibility(View.INVISIBLE)
                    addToShoppingCartButton.setVisibility(View.GONE)
                }
                else -> {
                    textView.visibility = View.GONE
                    updatePrices(vm.currentProductCard?.price, vm.currentProductCard?.suggestPrice)
                    showAddToCartButton()
                }
            }
        }
    }

    fun showAddToCartButton() {
        addToShoppingCartButton.visibility = View.VISIBLE
    }

    // Analytics view type derived from the current add-to-cart mode.
    private val viewTypeLazy = lazy {
        // Maps the mode's event action to a tracking label string. Both product-page actions share
        // one label, and an unknown action gives an empty string. The label is computed once on
        // first read and then cached. Since setup reads it, the mode in effect at setup is the one
        // used.
        when (addToShoppingCardMode.getEventAction()) {
            "com.torlanix.product.SALEPAGE_CATEGORY_ADD_TO_CART" -> context.getString(R.string.fa_sale_page_category)
            "com.torlanix.product.BOARD_DETAIL_ADD_TO_CART" -> context.getString(R.string.fa_staff_board_detail)
            "com.torlanix.product.TAG_CATEGORY_ADD_TO_CART" -> context.getString(R.string.fa_tag_category)
            "com.torlanix.product.SALEPAGE_LIST_HISTORY_ADD_TO_CART" -> context.getString(R.string.fa_sale_page_history)
            "com.torlanix.product.SEARCH_RESULT_ADD_TO_CART" -> context.getString(R.string.fa_search)
            "com.torlanix.product.PRODUCTPAGE_RELATED_PRODUCT_ADD_TO_CART" -> context.getString(R.string.fa_sale_page)
            "com.torlanix.product.PRODUCTPAGE_AWOO_PRODUCT_ADD_TO_CART" -> context.getString(R.string.fa_sale_page)
            "com.torlanix.product.CYTERO_DETAIL_ADD_TO_CART" -> context.getString(R.string.fa_e_coupon_detail)
            "com.torlanix.product.SHIPPING_FEE_CYTERO_DETAIL_ADD_TO_CART" -> context.getString(
                R.string.fa_shipping_coupon_detail
            )
            "com.torlanix.product.INFO_MODULE_ALBUM_ADD_TO_CART" -> context.getString(R.string.fa_album_detail)
            "com.torlanix.product.INFO_MODULE_ARTICLE_ADD_TO_CART" -> context.getString(R.string.fa_article_detail)
            "com.torlanix.product.INFO_MODULE_VIDEO_ADD_TO_CART" -> context.getString(R.string.fa_video_detail)
            "com.torlanix.product.CMS_MAIN_PAGE_ADD_TO_CART" -> context.getString(R.string.fa_home)
            "com.torlanix.product.CMS_HIDDEN_PAGE_ADD_TO_CART" -> context.getString(R.string.fa_hidden_page)
            "com.torlanix.product.CMS_CUSTOM_PAGE_ADD_TO_CART" -> context.getString(R.string.fa_custom_page)
            "com.torlanix.product.HOT_SALE_RANKING_LIST_ADD_TO_CART" -> context.getString(R.string.fa_hot_sale_ranking)
            else -> ""
        }
    }

    private val viewType: String
        get() = viewTypeLazy.value

    /**
     * Each observer is bound to the owner, so updates stop when that owner is destroyed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        vm.sendEcommerceEvent.observe(owner) { event ->
            val salepage = event.data
            salepage.price.toDouble()
            AnalyticsTracker.getInstance().sendAddToCartClick(salepage.salePageId, salepage.title)
            // Assumes the sale page has at least one SKU property set and uses the first one.
            val skuPropertySet = salepage.skuPropertySetList[0]
            // Always reports a quantity of 1. The image is the first main image's URL, or empty
            // when there is none.
            AnalyticsTracker.getInstance().sendAddToCart(
                1L,
                salepage.salePageId.toString(),
                salepage.title,
                salepage.price.toDouble(),
                skuPropertySet.SaleProductSKUId.toString(),
                "",
                viewType,
                salepage.shopCategoryText,
                if (salepage.mainImageList.isNotEmpty()) salepage.mainImageList[0].PicUrl else ""
            )
            // A fixed shopping-cart event that uses the no-SKU action string.
            AnalyticsTracker.getInstance().sendGaEvent(
                context.getString(R.string.ga_category_shoppingcart),
                context.getString(R.string.ga_addshoppingcart_nosku_action),
                context.getString(R.string.ga_addshoppingcart_label)
            )
        }
        vm.showLoading.observe(owner) { isLoading ->
            if (isLoading) progressDialog.show() else progressDialog.dismiss()
        }
        vm.showMessage.observe(owner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        // Sold-out rendering is left to the subclass's applySoldOutAction.
        vm.soldOutActionType.observe(owner) { applySoldOutAction(it) }
        // Each map builds its own derived LiveData, and each one fires on every entity update.
        vm.productCardEntity.map { it.title }.observe(owner) { titleView.text = it }
        vm.productCardEntity.map { it.brandName }.observe(owner) { brandName?.text = it }
        vm.productCardEntity.map { it.skuInfo }.observe(owner) { skuInfo?.text = it }
        // Also passes the title to a DispatchingObserver built from the owner and this view.
        vm.productCardEntity.map { it.title }.observe(owner, DispatchingObserver(owner, this))
        vm.productCardEntity.map { it.cardEdge to it.labels }.observe(owner) { bindProductCard(it.first, it.second) }
        // Identity map, so this observer gets the whole entity.
        vm.productCardEntity.map { it }.observe(owner) {
            if (it.isShowFavButton) {
                bindFavButton(it.title, it.price, it.shopCategoryText, it.brandName)
            } else {
                hideFavButton()
            }
        }
        // A false value does nothing here, so a color set earlier stays in place.
        vm.productCardEntity.map { it.isRegularRedPrice }.observe(owner) { if (it) applyRegularRedPrice() }
        vm.productCardEntity.map { it.isSoldOut }.observe(owner) { if (it) showSoldOutState() else resetSoldOutState() }
        // When the button should not show, the subclass's clearPriceViews runs instead of hiding
        // the button here.
        vm.productCardEntity.map { it.isShowAddToCartButton }.observe(owner) { if (it) showAddToCartButton() else clearPriceViews() }
    }

    /** The add-to-cart flow of the card (what [setAddShoppingCartMode] sets). */
    var addShoppingCartMode: AddToShoppingCartMode
        /**
         * The accessors are renamed so the setter does not clash on the JVM with the
         * setAddShoppingCartMode function. Both write the same field.
         */
        @JvmName("getAddShoppingCartModeValue")
        get() = addToShoppingCardMode
        @JvmName("setAddShoppingCartModeValue")
        set(value) {
            addToShoppingCardMode = value
        }

    fun setAddShoppingCartMode(mode: AddToShoppingCartMode) {
        addToShoppingCardMode = mode
    }

    /**
     * Only forwards the tracking source to the favorite button.
     */
    fun setTracking(viewTypeForTracking: String) {
        addToFavButton.setFrom(viewTypeForTracking)
    }

    fun setup(productCardEntity: ProductCardEntity) {
        viewLifecycleOwner.hashCode()
        hashCode()
        vm.hashCode()
        productCardEntity.salePageId
        // The view model gets the entity first, which drives the observers registered in onCreate.
        vm.updateProductCardEntity(productCardEntity)
        imageView.setOnClickListener(ViewClickListener(this))
        // This is the first read of viewType, so the label is fixed from the mode that is current
        // at this point.
        addToFavButton.setViewType(viewType)
        // Add-to-cart taps go through a listener that has a 1000 ms throttle window.
        ViewClickUtils.setThrottledClickListener(addToShoppingCartButton, 1000L, AddToCartClickListener(this))
        // Prices are drawn straight from the entity rather than waiting for an observer.
        updatePrices(productCardEntity.price, productCardEntity.suggestPrice)
    }

    /**
     * Java-style accessor for the same instance that vm returns.
     */
    fun getVm(): ProductCardViewModel = vm
}
