package com.torlanix.px

import loginmain.LoginMainNavigator
import android.content.Context
import app.api.ApiObserver
import app.cms.AppConfig
import app.rx.RxUtils
import app.retail.RetailStoreShippingData
import app.settings.AppSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.CompositeDisposableHelper
import welcomepage.RetailStoreChannel

/**
 * The retail store (PX) setup of the shop for one context: which CMS pages are retail store
 * channel pages (and so need a store picked first), and the arrangement of the member's
 * available retail store location with the server.
 */
class PxStoreConfig(private val context: Context) {

    private val appSettings: AppSettings by lazy { getAppSettings(context) }

    /** The retail store channels stored at start, or an empty list when none are. */
    private val channels: List<RetailStoreChannel>
        get() {
            val json = appSettings.prefs.getString(KEY_RETAIL_STORE_CHANNEL, null) ?: return emptyList()
            return try {
                Gson().fromJson<List<RetailStoreChannel>>(json, object : TypeToken<List<RetailStoreChannel>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    private fun channelOf(pageName: String?): RetailStoreChannel? =
        channels.firstOrNull { it.pageCode.equals(pageName, ignoreCase = true) }

    /** Whether [pageId] is the page of a retail store channel (a store page or a hybrid one). */
    fun isRetailStore(pageId: String?): Boolean {
        val type = StoreType.from(channelOf(pageId)?.typeDef)
        return type == StoreType.RetailStore || type == StoreType.HybridRetailStore
    }

    /** The page code, as the channel spells it, that the store page of [pageId] continues to. */
    fun getStoreId(pageId: String?): String = getPageId(pageId)

    /** Whether opening [pageName] needs a retail store picked first: a store page and no store picked yet. */
    fun needsStoreSelection(pageName: String?): Boolean = isRetailStore(pageName) && !appSettings.hasRetailStore()

    /** The page id to open once a store is picked: the channel's own page code, else [pageName] as given. */
    fun getPageId(pageName: String?): String = channelOf(pageName)?.pageCode ?: pageName.orEmpty()

    /** Loads the member's retail store location at start: the server arranges the store available to them. */
    suspend fun load() {
        arrangeLocation()
    }

    /** Re-arranges the member's retail store location, as the PX shop's home does on each resume. */
    suspend fun setup() {
        arrangeLocation()
    }

    private suspend fun arrangeLocation() {
        if (!AppConfig.isLoggedIn()) return
        withContext(Dispatchers.IO) {
            TorlaNixApiClient.instance.apiService
                .arrangeAvailableLocation(AppConfig.getMemberId(), null, AppConfig.getShopId(), false)
                .blockingFirst()
        }
    }

    /**
     * Asks the server to arrange the member's available retail store in [region] (null for none);
     * the request is kept in [holder] so it is disposed with its screen, and its answer is not used.
     */
    fun subscribeLocation(holder: CompositeDisposableHelper, region: String?) {
        holder.disposables.add(
            RxUtils.applySchedulers(
                TorlaNixApiClient.instance.apiService
                    .arrangeAvailableLocation(AppConfig.getMemberId(), region, AppConfig.getShopId(), false)
            ).subscribeWith(object : ApiObserver<AvailableRetailStoreLocation>() {
                override fun onNext(t: AvailableRetailStoreLocation) {}
                override fun onError(t: Throwable) {}
            })
        )
    }

    /** Keeps the cart's retail store in the PX settings: its id (0 for none), name, delivery address and shipping type. */
    fun save(data: RetailStoreShippingData) {
        appSettings.prefs.edit()
            .putInt(AppSettings.KEY_RETAIL_STORE_ID, data.retailStoreId ?: 0)
            .putString(AppSettings.KEY_RETAIL_STORE_NAME, data.retailStoreName)
            .putString(AppSettings.KEY_DELIVERY_ADDRESS, data.deliveryAddress)
            .putString(AppSettings.KEY_SHIPPING_TYPE, data.shippingProfileType)
            .apply()
    }

    /**
     * Loads the member's retail store (the server arranges the store available to them) and then
     * tells [listener] that the cart check page can show; without a member or retail stores it is
     * told at once. The request is kept in [helper] so it is disposed with its screen.
     */
    fun loadStores(helper: CompositeDisposableHelper, listener: LoginMainNavigator.Listener) {
        if (!AppConfig.isLoggedIn() || !AppConfig.isRetailStoreEnabled()) {
            listener.showCheckSalePage()
            return
        }
        helper.disposables.add(
            RxUtils.applySchedulers(
                TorlaNixApiClient.instance.apiService
                    .arrangeAvailableLocation(AppConfig.getMemberId(), null, AppConfig.getShopId(), false)
            ).subscribeWith(object : ApiObserver<AvailableRetailStoreLocation>() {
                override fun onNext(t: AvailableRetailStoreLocation) {
                    listener.showCheckSalePage()
                }

                override fun onError(t: Throwable) {
                    listener.showCheckSalePage()
                }
            })
        )
    }

    /** The kind of page of a retail store channel, by its type name; a name the app does not know is UnKnown. */
    enum class StoreType(val value: String) {
        Home("Home"),
        RetailStore("RetailStore"),
        HybridRetailStore("HybridRetailStore"),
        UnKnown("");

        companion object {
            @JvmStatic
            fun from(type: String?): StoreType = values().find { it != UnKnown && it.value.equals(type, ignoreCase = true) } ?: UnKnown
        }
    }

    /** What the store picker does once a store is picked: Back returns to the page that opened it. */
    enum class ReturnMode(val value: String) {
        Back("Back")
    }

    /** The store picker's return mode, under the name the product filter's callers use. */
    enum class PageAction(val value: String) {
        Back(ReturnMode.Back.value)
    }

    /** The store picker's return mode, under the name the shopping cart uses. */
    enum class Mode(val value: String) {
        Back(ReturnMode.Back.value)
    }

    companion object {
        private const val KEY_RETAIL_STORE_CHANNEL = "com.torlanix.shareprefs.px.retail.store.channel"

        /** The stored retail store (PX) settings of [context]. */
        @JvmStatic
        fun getAppSettings(context: Context): AppSettings = AppSettings(context)
    }
}
