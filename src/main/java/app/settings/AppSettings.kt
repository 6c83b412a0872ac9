package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.cms.AppConfig

/**
 * The app's retail store (PX) settings, kept in shared preferences: the store the member picked,
 * the shipping type and the app id sent with page requests.
 */
class AppSettings(context: Context) {

    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.shareprefs.px", Context.MODE_PRIVATE)

    /** The app id sent with CMS and coupon requests; the configured one unless a stored one is set. */
    val appId: String
        get() = prefs.getString(KEY_APP_ID, null) ?: AppConfig.getAppId()

    /** Whether the shop has retail stores. */
    val isRetailStoreEnabled: Boolean
        get() = AppConfig.isRetailStoreEnabled()

    /** Whether the retail store hint is still to be shown; turned off once the member dismisses it. */
    var isRetailStoreHintEnabled: Boolean
        get() = prefs.getBoolean(KEY_RETAIL_STORE_HINT, true)
        set(value) = prefs.edit().putBoolean(KEY_RETAIL_STORE_HINT, value).apply()

    /** The id of the retail store the member picked, or 0 when none is. */
    fun getRetailStoreId(): Int = prefs.getInt(KEY_RETAIL_STORE_ID, 0)

    /** Whether the member has picked a retail store. */
    fun hasRetailStore(): Boolean = getRetailStoreId() != 0

    /** The name of the retail store the member picked, or null when none is. */
    fun getRetailStoreName(): String? = prefs.getString(KEY_RETAIL_STORE_NAME, null)

    /** The address the retail store delivers to, or null when none is set. */
    fun getDeliveryAddress(): String? = prefs.getString(KEY_DELIVERY_ADDRESS, null)

    /** The shipping type picked for the retail store cart (RetailStorePickup or RetailStoreDelivery), or null. */
    val selectedShippingType: String?
        get() = prefs.getString(KEY_SHIPPING_TYPE, null)

    companion object {
        const val KEY_APP_ID = "com.torlanix.shareprefs.px.app.id"
        const val KEY_RETAIL_STORE_ID = "com.torlanix.shareprefs.px.retail.store.id"
        const val KEY_RETAIL_STORE_HINT = "com.torlanix.shareprefs.px.retail.store.hint"
        const val KEY_RETAIL_STORE_NAME = "com.torlanix.shareprefs.px.retail.store.name"
        const val KEY_DELIVERY_ADDRESS = "com.torlanix.shareprefs.px.delivery.address"
        const val KEY_SHIPPING_TYPE = "com.torlanix.shareprefs.px.shipping.type"

        fun getInstance(context: Context): AppSettings = AppSettings(context)
    }
}
