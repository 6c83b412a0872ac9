/*
 * Gives cart screens their shopping cart data. onCreate takes the cart data manager and cart
 * handler from the ServiceLocator's DependencyContainer, then builds two presenters that share one
 * CartCountProvider. loadShoppingCart hands loading to the cart handler. calculate posts the
 * stored cart JSON to the calculate API, saves the reply, parses it into a ShoppingCartV4 and
 * passes that to the callback. Load, calculate and cart-count work all use the same disposable
 * helper, which onStop clears.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import app.dispatch.FlowableUtils
import app.cms.AppConfig
import app.prilavik.AmountPrilaVikPresenter
import app.prilavik.PrilaVikNavigator
import app.prilavik.PrilaVikPresenter
import app.prilavik.CartCountProvider
import cart.AddToCartApi
import cart.ShoppingCartCallback
import cartdata.ShoppingCartDataManager
import app.cart.CartTaskRunner as ShoppingCartHandler
import carterror.ErrorListener
import carterror.OnShoppingCartErrorListener
import com.google.gson.JsonParser
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import cartflow.DeliveryOption
import app.injection.DependencyContainer
import app.injection.ServiceLocator
import json.GsonProvider as GsonHolder
import app.api.ApiObserver
import rx.CompositeDisposableHelper

/**
 * 載入購物車資料.
 */
abstract class AbsShoppingCartDataActivity : NyActionBarActivity(), DeliveryOption, OnShoppingCartErrorListener {

    /**
     * This is set in onCreate. Reading it or the other lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cartRepository: ShoppingCartDataManager

    protected lateinit var cartHandler: ShoppingCartHandler

    private lateinit var cartPresenter: PrilaVikPresenter

    private lateinit var cartListPresenter: AmountPrilaVikPresenter

    /**
     * Cart loading, calculate and the cart-count provider all share this helper.
     */
    private var compositeDisposable = CompositeDisposableHelper()

    override fun getDisposableHelper(): CompositeDisposableHelper {
        return compositeDisposable
    }

    override fun loadShoppingCart(callback: ShoppingCartCallback?) {
        cartHandler.loadShoppingCart(this, compositeDisposable, callback)
    }

    override fun getPresenter(): PrilaVikPresenter {
        return cartPresenter
    }

    override fun getListPresenter(): AmountPrilaVikPresenter {
        return cartListPresenter
    }

    override fun calculate(callback: ShoppingCartCallback?, errorListener: ErrorListener) {
        val shoppingCartJson = cartRepository.shoppingCartJson
        // Sends the repository's current cart JSON together with the app version. The reply is
        // handled on the schedulers chosen by FlowableUtils.schedulersHandling.
        compositeDisposable.add(
                AddToCartApi.getService().calculateShoppingCart(
                        shoppingCartJson, AppConfig.appVersion).compose(FlowableUtils.schedulersHandling())
                        .subscribeWith(object : ApiObserver<String>() {
                            override fun onNext(json: String) {
                                // The reply is stored before parsing, so the saved cart becomes
                                // the server's calculated version even if the conversion below
                                // throws.
                                cartRepository.saveShoppingCart(json)

                                // Use Gson.
                                val jsonElement = JsonParser().parse(json)
                                val cart = GsonHolder.gson.fromJson(jsonElement, ShoppingCartV4::class.java)
                                callback?.onShoppingCartLoaded(cart)
                            }

                            // On failure the callback is not called, and the Throwable is not
                            // passed on to the listener.
                            override fun onError(e: Throwable) {
                                errorListener.onError()
                            }
                        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val dependencyContainer = ServiceLocator.get() as DependencyContainer
        cartRepository = dependencyContainer.shoppingCartDataManager
        cartHandler = dependencyContainer.cartHandler
        // The repository and handler are assigned before super.onCreate, so they are already set
        // for anything that call runs.
        super.onCreate(savedInstanceState)
        val cartCountProvider = CartCountProvider(
                compositeDisposable, AppConfig.getShopId())
        // Both presenters share one CartCountProvider, and through it the helper that onStop
        // clears.
        cartPresenter = PrilaVikPresenter(this, cartCountProvider, PrilaVikNavigator())
        cartListPresenter = AmountPrilaVikPresenter(this, cartCountProvider, PrilaVikNavigator())
    }

    override fun onStop() {
        // This clears the shared helper that holds the load, calculate and cart-count
        // subscriptions.
        clearDisposables()
        super.onStop()
    }

    protected fun clearDisposables() {
        compositeDisposable.clear()
    }
}
