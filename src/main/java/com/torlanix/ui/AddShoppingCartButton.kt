package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.api.ApiObserver
import app.cms.AppConfig
import app.nav.AppNavigator
import cart.AddToCartApi
import cartevent.AddToShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * A sale page's add-to-cart button: a page with one SKU and no SKU choice goes straight into the
 * cart (one piece), telling the [Callback] when the request starts and how it ended; a page with
 * SKU choices opens its product page so the member picks one there.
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

    /** For a row that knows its sale page by id only: a tap opens its product page to pick a SKU. */
    fun setSalePageId(salePageId: Int?) {
        this.salePageId = salePageId
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        this.salePageWrapper = salePageWrapper
    }

    private fun addToCart() {
        val salePage = salePageWrapper ?: run {
            salePageId?.let { AppNavigator.createProductPageDestination(it).navigate(context) }
            return
        }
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
