package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.api.ApiObserver
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.nav.AppNavigator
import app.productcard.ProductCardRepo
import cart.AddToCartApi
import cartevent.AddToShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A sale page's add-to-cart button: a page with one SKU and no SKU choice goes straight into the
 * cart (one piece), telling the [Callback] when the request starts and how it ended; a page with
 * SKU choices opens its product page so the member picks one there. A row that knows its sale page
 * by id only loads the page first.
 */
class AddShoppingCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    /** Told when an add starts and the server's answer to it. */
    abstract class Callback {
        abstract fun onStart()

        abstract fun onComplete(returnCode: ReturnCode)
    }

    /** A [Callback] told whether the sale page went into the cart (API5101) or not. */
    abstract class OnAddShoppingCartListener : Callback() {
        abstract fun onAddStart()

        abstract fun onAddSuccess(returnApiResponse: ReturnCode)

        abstract fun onAddFailed()

        override fun onStart() = onAddStart()

        override fun onComplete(returnCode: ReturnCode) =
            if (ApiResultCode.API5101.name == returnCode.ReturnCode) onAddSuccess(returnCode) else onAddFailed()
    }

    /** A [Callback] told only the server's answer to an add. */
    abstract class OnAddToCartListener : Callback() {
        abstract fun onAddToCart(returnCode: ReturnCode)

        override fun onStart() {}

        override fun onComplete(returnCode: ReturnCode) = onAddToCart(returnCode)
    }

    private var mode: AddToShoppingCartMode? = null
    private var callback: Callback? = null
    private var salePageWrapper: SalePageWrapper? = null
    private var salePageId: Int? = null

    init {
        setOnClickListener { addToCart() }
    }

    /** Where the add comes from (product page, cart buy-extra section...). */
    fun setMode(mode: AddToShoppingCartMode) {
        this.mode = mode
    }

    fun setonAddShoppingCartListener(callback: Callback?) {
        this.callback = callback
    }

    /** For a row that knows its sale page by id only: a tap loads the page, then adds it. */
    fun setSalePageId(salePageId: Int?) {
        this.salePageId = salePageId
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        this.salePageWrapper = salePageWrapper
    }

    private fun addToCart() {
        val salePage = salePageWrapper ?: run {
            salePageId?.let { id ->
                MainScope().launch {
                    val loaded = ProductCardRepo().getProductInfo(id.toString())
                    if (loaded == SalePageWrapper.EMPTY) {
                        AppNavigator.createProductPageDestination(id).navigate(context)
                    } else {
                        addToCart(loaded)
                    }
                }
            }
            return
        }
        addToCart(salePage)
    }

    private fun addToCart(salePage: SalePageWrapper) {
        val skus = salePage.skuPropertySetList.orEmpty()
        if (salePage.hasSKU() || skus.size != 1) {
            AppNavigator.createProductPageDestination(salePage.salePageId).navigate(context)
            return
        }
        callback?.onStart()
        AddToCartApi.addToCart(AppConfig.getShopId(), salePage.salePageId.toLong(), skus[0].SaleProductSKUId.toLong(), 1, "", 0)
            .subscribeWith(object : ApiObserver<ReturnCode>() {
                override fun onNext(returnCode: ReturnCode) {
                    callback?.onComplete(returnCode)
                }
            })
    }
}
