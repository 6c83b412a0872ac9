package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.cms.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import service.ServiceType
import welcomepage.RetailStoreChannel
import welcomepage.service.ServiceItem

/**
 * The app's retail store (PX) settings, kept in shared preferences: the store the member picked,
 * the shipping type and the app id sent with page requests.
 */
class AppSettings(context: Context) {

    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.shareprefs.px", Context.MODE_PRIVATE)

    /** The app id sent with CMS and coupon requests; the configured one unless a stored one is set. */
    @get:JvmName("getAppIdValue")
    val appId: String
        get() = prefs.getString(KEY_APP_ID, null) ?: AppConfig.getAppId()

    /** The same as [appId]. */
    fun getAppId(): String = appId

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

    /** The address the retail store delivers to; empty when none is set. */
    val address: String
        get() = getDeliveryAddress().orEmpty()

    /** Whether a delivery address is set. */
    fun hasDeliveryAddress(): Boolean = !getDeliveryAddress().isNullOrEmpty()

    /** The area (city and district) of the delivery address; empty when none is set. */
    fun getDeliveryArea(): String = prefs.getString(KEY_DELIVERY_AREA, null) ?: ""

    /** Whether the member chose to go on without a delivery address. */
    val skipDeliveryAddress: Boolean
        get() = prefs.getBoolean(KEY_SKIP_DELIVERY_ADDRESS, false)

    /** The shop the retail store settings are for: the one stored at the last store switch, else the app's shop. */
    fun getShopId(): Int = prefs.getInt(KEY_SHOP_ID, AppConfig.getShopId())

    /** Whether the picked retail store takes green (eco) orders. */
    fun isGreenOrder(): Boolean = prefs.getBoolean(KEY_GREEN_ORDER, false)

    /** A service (shopping mode) the shop offers: its type and the title of its tab. */
    class Service(val type: ServiceType, val title: String)

    /** The services the shop offers, as stored at start; empty when none are. */
    fun getServices(): List<Service> {
        val json = prefs.getString(KEY_SERVICE, null) ?: return emptyList()
        val items: List<ServiceItem>? = try {
            Gson().fromJson<List<ServiceItem>>(json, object : TypeToken<List<ServiceItem>>() {}.type)
        } catch (e: Exception) {
            null
        }
        return items.orEmpty().map { Service(it.type, it.text) }
    }

    /** The retail store channels stored at start (CMS pages that need a store picked first); empty when none are. */
    val retailStoreChannels: List<RetailStoreChannel>
        get() {
            val json = prefs.getString(KEY_RETAIL_STORE_CHANNEL, null) ?: return emptyList()
            return try {
                Gson().fromJson<List<RetailStoreChannel>>(json, object : TypeToken<List<RetailStoreChannel>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    /** The same as [retailStoreChannels]. */
    fun getChannels(): List<RetailStoreChannel> = retailStoreChannels

    /** The trades order group the order reminder last showed. */
    var telriNexGroupCode: String
        get() = prefs.getString(KEY_TELRINEX_GROUP_CODE, null) ?: ""
        set(value) = prefs.edit().putString(KEY_TELRINEX_GROUP_CODE, value).apply()

    /** The order status the order reminder last showed. */
    var telriNexStatus: String
        get() = prefs.getString(KEY_TELRINEX_STATUS, null) ?: ""
        set(value) = prefs.edit().putString(KEY_TELRINEX_STATUS, value).apply()

    /** The order reminder's last action (how it was left: expanded, collapsed, dismissed). */
    var reminderActionValue: String
        get() = prefs.getString(KEY_REMINDER_ACTION, null) ?: ""
        set(value) = prefs.edit().putString(KEY_REMINDER_ACTION, value).apply()

    /** The shipping type picked for the retail store cart (RetailStorePickup or RetailStoreDelivery), or null. */
    val selectedShippingType: String?
        get() = prefs.getString(KEY_SHIPPING_TYPE, null)

    /** The shop's country code. */
    val countryCode: String
        get() = AppConfig.countryCode()

    /** The shipping type picked for the retail store cart; empty when none is. */
    val type: String
        get() = selectedShippingType.orEmpty()

    /** Makes the settings of a context; the shared one is [INSTANCE]. */
    class AppSettingsFactory {
        fun from(context: Context): AppSettings = AppSettings(context)
    }

    companion object {
        const val KEY_APP_ID = "com.torlanix.shareprefs.px.app.id"
        const val KEY_RETAIL_STORE_ID = "com.torlanix.shareprefs.px.retail.store.id"
        const val KEY_RETAIL_STORE_HINT = "com.torlanix.shareprefs.px.retail.store.hint"
        const val KEY_RETAIL_STORE_NAME = "com.torlanix.shareprefs.px.retail.store.name"
        const val KEY_DELIVERY_ADDRESS = "com.torlanix.shareprefs.px.delivery.address"
        const val KEY_SHIPPING_TYPE = "com.torlanix.shareprefs.px.shipping.type"
        const val KEY_DELIVERY_AREA = "com.torlanix.shareprefs.px.delivery.area"
        const val KEY_SKIP_DELIVERY_ADDRESS = "com.torlanix.shareprefs.px.delivery.address.skip"
        const val KEY_SHOP_ID = "com.torlanix.shareprefs.px.shop.id"
        const val KEY_GREEN_ORDER = "com.torlanix.shareprefs.px.green.order"
        const val KEY_SERVICE = "com.torlanix.shareprefs.px.service"
        const val KEY_RETAIL_STORE_CHANNEL = "com.torlanix.shareprefs.px.retail.store.channel"
        const val KEY_TELRINEX_GROUP_CODE = "com.torlanix.shareprefs.px.telrinex.group.code"
        const val KEY_TELRINEX_STATUS = "com.torlanix.shareprefs.px.telrinex.status"
        const val KEY_REMINDER_ACTION = "com.torlanix.shareprefs.px.telrinex.reminder.action"

        /** The factory Java callers reach the settings through. */
        @JvmField
        val INSTANCE = AppSettingsFactory()

        fun getInstance(context: Context): AppSettings = AppSettings(context)

        /** The same as [getInstance]. */
        fun create(context: Context): AppSettings = AppSettings(context)

        /** The same as [getInstance]. */
        @JvmStatic
        fun get(context: Context): AppSettings = AppSettings(context)
    }
}
