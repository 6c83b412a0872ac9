/*
 * Card for one buy-extra sale page that also acts as the presenter's view and as the SKU dialog's
 * bottom sheet. init inflates the layout, styles the add-to-cart button and registers it through
 * ViewClickHelper.setThrottledClickListener with a 1000 ms interval and an ActionHandler for this
 * card. Add-to-cart results come back through the view callbacks. onRequestResult and the sheet's
 * dismiss both end in trackAddToCartClick, which sends an analytics event and calls the
 * component's refreshPrilaVik.
 */
package app.prilavik

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.dispatch.ActionHandler
import app.dispatch.StringRes2
import app.brivanor.registration.IdRes2
import app.brivanor.registration.LayoutRes
import app.nav.AppVersion
import app.rx.AnalyticsTracker
import theme.ThemeManager
import toast.ToastUtils as ToastHelper
import app.util2.ViewClickHelper
import cartevent.AddToShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.sku.ProductSKUDialogFragment
import productsku.ui.SkuBottomSheet

/**
 * Card for one buy-extra sale page; call setPrilaVikComponent before clicks or tracking, since
 * those use presenter and the component.
 */
open class PrilaVikSalePageView (context: Context) : CardView(context), PrilaVikSalePageContract.View, SkuBottomSheet {

    /**
     * Assigned only in setPrilaVikComponent, and being lateinit, reading it before that throws
     * UninitializedPropertyAccessException, for example from the click listener.
     */
    lateinit var presenter: PrilaVikSalePagePresenter
    /**
     * Must be assigned before getSalePageData, the click listener or either tracking method runs,
     * since all of them read it.
     */
    lateinit var salePage: SalePage
    @JvmField
    var position: Int = 0

    /**
     * Nullable, but both tracking methods dereference it with !!, so they need it to be set.
     */
    @JvmField
    var prilaVikComponent: PrilaVikContract? = null

    @JvmField
    var image: ImageView
    @JvmField
    var nameText: TextView
    @JvmField
    var priceText: TextView
    @JvmField
    var suggestPriceText: TextView
    @JvmField
    var addToCartButton: TextView

    init {
        View.inflate(context, LayoutRes.shoppingcart_buy_extra_sale_page, this)
        // Together these give square corners while the compat padding keeps room for the card's
        // shadow.
        useCompatPadding = true
        radius = 0f
        preventCornerOverlap = false

        addToCartButton = findViewById(IdRes2.tv_sale_page_add_car)
        ThemeManager.getInstance().applyButtonStyle(addToCartButton)
        ViewClickHelper.setThrottledClickListener(addToCartButton, 1000L, ActionHandler( this))
        image = findViewById(IdRes2.sale_page_image)
        nameText = findViewById(IdRes2.sale_page_name)
        suggestPriceText = findViewById(IdRes2.sale_page_suggest_price)
        // The OR keeps the existing paint flags and adds the strike-through to the suggested
        // price.
        suggestPriceText.paintFlags = suggestPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        priceText = findViewById(IdRes2.sale_page_price)
    }

    /** The add-to-cart button's action: puts this card's sale page in the cart. */
    val clickListener = PrilaVikSalePageContract.ClickListener { presenter.addToCart(salePage) }

    fun getSalePageData(): SalePage {
        return salePage
    }

    fun setPrilaVikComponent(prilaVikComponent: PrilaVikContract) {
        this.prilaVikComponent = prilaVikComponent
        // Each call builds a new presenter, and the click listener reads the presenter field at
        // click time, so it always uses the latest one.
        this.presenter = PrilaVikSalePagePresenter(
            prilaVikComponent.createRequest(), this, PrilaVikHelper())
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    fun trackClickProduct() {
        // Analytics positions are one-based, so the card at position 0 reports 1.
        val index : Int =  position + 1
        val action = context.getString(StringRes2.ga_action_buy_extra_click_product, index)
        val productId = salePage.getId()
        val productName = salePage.getTitle()
        val label = context.getString(StringRes2.ga_label_buy_extra_click_product, productId, productName)

       AnalyticsTracker.getInstance().sendEvent(
            context.getString(StringRes2.ga_navibar_action_shoppingcart),
            action,
            label)


        // The component is told which page was picked only after the event is sent.
        prilaVikComponent!!.selectSalePage(salePage)
    }

    override fun trackEvent(category: String, action: String, label: String) {
        AnalyticsTracker.getInstance().sendEvent(category, action, label)
    }

    /**
     * The three string resources are resolved through the card's context before they are sent.
     */
    override fun trackEventResources(categoryId: Int, actionId: Int, labelId: Int) {
        val category = context.getString(categoryId)
        val action = context.getString(actionId)
        val label = context.getString(labelId)
        AnalyticsTracker.getInstance().sendEvent(category, action, label)
    }

    /**
     * Records one unit of the first SKU; the image argument is the first main image's URL, or an
     * empty string when there are no images.
     */
    override fun addToShoppingCart(wrapper: SalePageWrapper, addFrom: AddToShoppingCartMode?) {
        AnalyticsTracker.getInstance().trackAddToCart(wrapper.salePageId, wrapper.title)
        AnalyticsTracker.getInstance().trackAddToCartItem(1L,
            wrapper.salePageId.toString(),
            wrapper.title,
            wrapper.price.toDouble(),
            wrapper.skuPropertySetList[0].SaleProductSKUId.toString(),
            "",
            context.getString(StringRes2.fa_shopping_cart),
            wrapper.shopCategoryText,
            if (wrapper.mainImageList.isEmpty()) "" else wrapper.mainImageList[0].PicUrl)
    }

    override fun showSkuDialog(wrapper: SalePageWrapper, addFrom: AddToShoppingCartMode?) {
        val skuDialog = ProductSKUDialogFragment.newInstance(wrapper, addFrom, null)
        try {
            skuDialog.bottomSheet = this
            // The dialog can only show when the card's context is an AppCompatActivity; otherwise
            // the cast fails, the exception is caught and no dialog appears.
            skuDialog.show((context as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (e: ClassCastException) {

        }

    }

    /**
     * Every return code is tracked as a completed add.
     */
    override fun onRequestResult(returnCode: ReturnCode) {
        trackAddToCartClick()
    }

    override fun showMessage(msg: String) {
        ToastHelper.show(context, msg)
    }

    override fun showToast(msgResId: Int) {
        AppVersion.showToast(context, context.getString(msgResId))
    }

    /**
     * Both onRequestResult and dismiss route here, so the event reports the one-based position,
     * product id and title, then refreshPrilaVik runs.
     */
    fun trackAddToCartClick() {
        val index = position + 1
        val action = context.getString(StringRes2.ga_action_buy_extra_click_cart, index)
        val productId = salePage.getId()
        val productName = salePage.getTitle()
        val label = context.getString(StringRes2.ga_label_buy_extra_click_cart, productId, productName)
        AnalyticsTracker.getInstance().sendEvent(
                context.getString(StringRes2.ga_navibar_action_shoppingcart), action, label)
        prilaVikComponent!!.refreshPrilaVik()
    }

    override fun dismiss() {
        trackAddToCartClick()
    }

    companion object {
        /** [trackClickProduct] of [view], in the static form the card's click listeners call. */
        @JvmStatic
        fun trackClickProduct(view: PrilaVikSalePageView) {
            view.trackClickProduct()
        }
    }
}
