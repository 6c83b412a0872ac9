/*
 * Bottom sheet dialog that hosts a SkuAddCartView for a sale page, an add-to-cart mode and an
 * optional promotion basket list, all of which newInstance passes in through the fragment
 * arguments. onAttach stores the context that createContentView, onBuyNow and onStart use, so they
 * rely on attach having run first. createContentView reads the arguments, builds and binds the
 * view and sizes it, and onResume binds the same data again. The view reports back through
 * SkuCallback to close the sheets, and its success listener sets addToCartSuccess.
 */
package com.torlanix.product.sku

import app.rx.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cartevent.AddToShoppingCartMode
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import productsku.ui.SkuBottomSheet
import d3.SalePageNavigator
import res.Strings

class ProductSKUDialogFragment : NyBottomSheetDialogFragment(), SkuAddCartView.SkuCallback {

    private lateinit var attachedContext: Context
    private var fullScreen = false
    private var salePage: SalePageWrapper? = null
    private var mode: AddToShoppingCartMode? = null
    private var basketItems: List<PromotionEngineCalculateSalePage>? = null
    /**
     * Created in createContentView; onAddToCart, onBuyNow and onResume use it, so they need the
     * content view to exist first.
     */
    private lateinit var skuView: SkuAddCartView
    /**
     * Optional outer sheet set by the caller, closed together with this dialog on add or buy.
     */
    var bottomSheet: SkuBottomSheet? = null
    var addToCartSuccess = false

    override fun onAddToCart() {
        skuView.hideKeyboard()
        bottomSheet?.let { it.dismiss() }
        dismiss()
    }
    override fun onBuyNow() {
        // Opens the shopping cart first, then hides the keyboard and closes both sheets.
        SalePageNavigator.navigateToShoppingCart(attachedContext)
        skuView.hideKeyboard()
        bottomSheet?.let { it.dismiss() }
        dismiss()
    }
    override fun onSkuReady() {
        fullScreen = true
    }
    public override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            // Each key is read only when present, so a missing key leaves the field null;
            // newInstance always writes all three keys, possibly with null values.
            if (it.containsKey(ARGS_SALE_PAGE)) salePage = it.getParcelable(ARGS_SALE_PAGE)
            if (it.containsKey(ARGS_MODE)) mode = it.getSerializable(ARGS_MODE) as AddToShoppingCartMode?
            if (it.containsKey(ARGS_BASKET_ITEMS)) basketItems = it.getParcelableArrayList(ARGS_BASKET_ITEMS)
        }
        skuView = SkuAddCartView(attachedContext)
        // Without both a sale page and a mode nothing is bound, and the view is shown empty.
        if (salePage != null && mode != null) {
            skuView.bind(salePage!!, mode!!, this)
            // basketItems is null when newInstance was given no basket list.
            if (basketItems != null) {
                skuView.setPromotionBasketItemList(basketItems!!)
            }
        }
        // Without onSkuReady the sheet takes 75% of the screen height
        skuView.layoutParams = if (fullScreen) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (inflater.context.resources.displayMetrics.heightPixels * 0.75).toInt()
            )
        }
        skuView.setOnAddToCartSuccess { addToCartSuccess = true }
        return skuView
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }
    override fun onResume() {
        super.onResume()
        // Binds again on every resume with the stored arguments, on top of the bind done in
        // createContentView.
        if (salePage != null && mode != null) {
            skuView.bind(salePage!!, mode!!, this)
            if (basketItems != null) {
                skuView.setPromotionBasketItemList(basketItems!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().sendScreenName(attachedContext.getString(Strings.ga_screen_name_product_sku_relay_page))
    }

    companion object {
        private const val ARGS_SALE_PAGE = "com.torlanix.product.sku.ProductSKUDialogFragment.salePage"
        private const val ARGS_MODE = "com.torlanix.product.sku.ProductSKUDialogFragment.mode"
        private const val ARGS_BASKET_ITEMS = "com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList"
        @JvmStatic
        fun newInstance(salePageWrapper: SalePageWrapper?, mode: AddToShoppingCartMode?, basketItems: List<PromotionEngineCalculateSalePage>?): ProductSKUDialogFragment {
            val fragment = ProductSKUDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGS_SALE_PAGE, salePageWrapper)
            bundle.putSerializable(ARGS_MODE, mode)
            // Bundle stores parcelable lists as ArrayList, so the list is copied into one; a null
            // list stays null.
            bundle.putParcelableArrayList(ARGS_BASKET_ITEMS, basketItems?.let { ArrayList(it) })
            fragment.arguments = bundle
            return fragment
        }
    }
}
