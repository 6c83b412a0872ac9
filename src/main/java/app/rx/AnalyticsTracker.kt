package app.rx

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.cms.AppConfig
import app.repo.TrackingSink
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.quantumgraph.sdk.QG
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's analytics front: every screen view, event and user property the screens send goes
 * through this singleton. Each call is kept in-process (written to logcat and held in [events],
 * the most recent [MAX_EVENTS], and [userProperties]) and, where Firebase is initialised, handed
 * on to Firebase Analytics: screen views as `screen_view`, events under the call's name.
 */
class AnalyticsTracker(val app: AppWrapper) : TrackingSink {

    /** The application the tracker runs in. */
    class AppWrapper(val application: Application)

    /**
     * One tracked call: [type] is [TYPE_SCREEN], [TYPE_EVENT] or [TYPE_ITEM], [name] the call
     * that sent it, [values] its arguments in string form (a screen view's first value is the
     * screen name).
     */
    data class TrackedEvent(val type: String, val name: String, val values: List<String?>)

    private val recent = ArrayDeque<TrackedEvent>()
    private val properties = LinkedHashMap<String, String?>()

    /** The most recent tracked calls, oldest first. */
    val events: List<TrackedEvent>
        get() = synchronized(recent) { recent.toList() }

    /** The user properties set so far (user id, gender, birthday, payment and shipping type). */
    val userProperties: Map<String, String?>
        get() = synchronized(properties) { LinkedHashMap(properties) }

    // Values are kept as strings, so no Context or view passed by a caller is held on to.
    private fun record(type: String, name: String, values: Array<out Any?>) {
        val event = TrackedEvent(type, name, values.map { it?.toString() })
        synchronized(recent) {
            recent.addLast(event)
            while (recent.size > MAX_EVENTS) recent.removeFirst()
        }
        Log.d(TAG, "$type $name ${event.values}")
        if (type == TYPE_SCREEN) event.values.firstOrNull()?.let { screenName = it }
        sendToFirebase(event)
    }

    /** True once a FirebaseApp has been initialised (it is not where no Firebase options exist). */
    private fun isFirebaseReady(): Boolean =
        try {
            FirebaseApp.getApps(app.application).isNotEmpty()
        } catch (e: Exception) {
            false
        }

    private val firebaseAnalytics: FirebaseAnalytics?
        get() = if (isFirebaseReady()) FirebaseAnalytics.getInstance(app.application) else null

    /**
     * Screen views go out as `screen_view` with the screen name; other calls as an event named
     * after the call in snake case (e.g. `send_ga_event`). Both carry their values as `value_1`,
     * `value_2`…
     */
    private fun sendToFirebase(event: TrackedEvent) {
        val analytics = firebaseAnalytics ?: return
        val params = Bundle()
        event.values.forEachIndexed { index, value ->
            // Firebase keeps at most 100 characters of a parameter value.
            if (value != null) params.putString("value_${index + 1}", value.take(100))
        }
        if (event.type == TYPE_SCREEN) {
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, event.values.firstOrNull())
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        } else {
            analytics.logEvent(event.name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase(), params)
        }
    }

    private val firebaseTrackerLazy = lazy { FirebaseTracker() }

    /** The Firebase tracker (items and purchases), while Firebase is initialised; null otherwise. */
    val firebaseTracker: FirebaseTracker?
        get() = if (isFirebaseReady()) firebaseTrackerLazy.value else null

    private val qgTrackerLazy = lazy { QgTracker() }

    /** The QG tracker, while the shop has the QG (Minevel) SDK switched on; null otherwise. */
    val qgTracker: QgTracker?
        get() = if ((AppConfig.sdkEnabledFlags.value["Minevel"] as? Boolean) == true) qgTrackerLazy.value else null

    /** Builds events from the cart for the QG SDK and sends them. */
    inner class QgTracker {

        /**
         * Adds the products of [group] to [event]: their ids, names and quantities, each under its
         * key as a list that grows with every group appended.
         */
        fun appendSalePageGroup(event: EventBuilder.Event, group: SalePageGroupList) {
            val ids = event.params.getOrPut("product_id") { JSONArray() } as JSONArray
            val names = event.params.getOrPut("product_name") { JSONArray() } as JSONArray
            val quantities = event.params.getOrPut("quantity") { JSONArray() } as JSONArray
            for (salePage in group.salePageList.orEmpty()) {
                ids.put(salePage.salePageId.toString())
                names.put(salePage.title)
                quantities.put(salePage.qty)
            }
        }

        /** Sends built events to the QG SDK. */
        val client: Client = Client()

        inner class Client {
            fun send(event: EventBuilder.Event) {
                QG.getInstance(app.application).logEvent(event.name, JSONObject(event.params as Map<*, *>))
            }
        }
    }

    /** Tracks the cart: its views. */
    val cartTracker: CartTracker? = CartTracker()

    inner class CartTracker {
        /** The cart was viewed with [totalQty] items worth [totalPayment] in all. */
        fun trackViewCart(totalPayment: Double, totalQty: Int) =
            record(TYPE_EVENT, "trackViewCart", arrayOf(totalPayment, totalQty))
    }

    /** The sale page ids in the cart, in cart order. */
    fun getSalePageIds(cart: ShoppingCartV4): List<Long> =
        cart.shoppingCartData?.salePageGroupList.orEmpty().flatMap { group ->
            group.salePageList.orEmpty().map { it.salePageId.toLong() }
        }

    /** The sale page titles in the cart, in cart order. */
    fun getSalePageTitles(cart: ShoppingCartV4): List<String?> =
        cart.shoppingCartData?.salePageGroupList.orEmpty().flatMap { group ->
            group.salePageList.orEmpty().map { it.title }
        }

    /** The ids as one comma-separated content id. */
    fun joinIds(ids: List<Long>): String = ids.joinToString(",")

    /** One "id_title" description per sale page, comma-separated. */
    fun buildDescription(titles: List<String?>, ids: List<Long>): String =
        ids.zip(titles).joinToString(",") { (id, title) -> getProductDescription(title, id) }

    /** A product's description for Facebook events: its id and title, as "id_title". */
    fun getProductDescription(name: String?, id: Number): String = "${id}_${name.orEmpty()}"

    private fun setProperty(key: String, value: Any?) {
        synchronized(properties) { properties[key] = value?.toString() }
        Log.d(TAG, "property $key=$value")
    }

    // TrackingSink

    override fun trackScreen(screenName: String?) = record(TYPE_SCREEN, "trackScreen", arrayOf(screenName))

    override fun trackItem(itemId: String?, itemName: String?, itemPrice: Double?, sku: String?, skuId: String?, skuName: String?) =
        record(TYPE_ITEM, "trackItem", arrayOf(itemId, itemName, itemPrice, sku, skuId, skuName))

    override fun trackPurchase(affiliation: String?, revenue: String?, tax: Double?, shipping: String?, currency: String?) =
        record(TYPE_EVENT, "trackPurchase", arrayOf(affiliation, revenue, tax, shipping, currency))

    override fun trackEvent(category: String?, action: String?, label: String?) =
        record(TYPE_EVENT, "trackEvent", arrayOf(category, action, label))

    override fun trackAction(category: String?, action: String?) =
        record(TYPE_EVENT, "trackAction", arrayOf(category, action))

    /** A tracked click or event with the screen, page URL and sale page it happened on. */
    fun trackEvent(category: String?, action: String?, label: String?, screenName: String?, url: String?, salePageId: Any?) =
        record(TYPE_EVENT, "trackEvent", arrayOf(category, action, label, screenName, url, salePageId))

    // Screen views: the first value is the screen name. The four-value form carries the page
    // title, the id of the content shown and a flag the screens pass along with them.

    fun trackScreen(vararg values: Any?) = record(TYPE_SCREEN, "trackScreen", values)
    fun trackScreenView(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "trackScreenView", arrayOf(screenName, pageTitle, contentId, flag))
    fun trackViewEvent(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "trackViewEvent", arrayOf(screenName, pageTitle, contentId, flag))
    fun sendScreenView(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "sendScreenView", arrayOf(screenName, pageTitle, contentId, flag))
    fun sendScreenName(vararg values: Any?) = record(TYPE_SCREEN, "sendScreenName", values)
    fun sendFaScreen(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "sendFaScreen", arrayOf(screenName, pageTitle, contentId, flag))
    fun sendFaScreenName(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "sendFaScreenName", arrayOf(screenName, pageTitle, contentId, flag))
    fun sendGaScreen(screenName: String?) = record(TYPE_SCREEN, "sendGaScreen", arrayOf(screenName))
    fun sendGaScreenName(screenName: String?) = record(TYPE_SCREEN, "sendGaScreenName", arrayOf(screenName))
    fun sendFirebaseScreen(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "sendFirebaseScreen", arrayOf(screenName, pageTitle, contentId, flag))
    fun setScreenName(vararg values: Any?) = record(TYPE_SCREEN, "setScreenName", values)
    fun logScreenView(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "logScreenView", arrayOf(screenName, pageTitle, contentId, flag))
    fun logFaScreen(screenName: String?, pageTitle: String?, contentId: String?, flag: Boolean) =
        record(TYPE_SCREEN, "logFaScreen", arrayOf(screenName, pageTitle, contentId, flag))
    fun logGaScreen(screenName: String?) = record(TYPE_SCREEN, "logGaScreen", arrayOf(screenName))

    // Events: the name is the call, the values its arguments.

    fun track(vararg values: Any?) = record(TYPE_EVENT, "track", values)
    fun trackEvent(vararg values: Any?) = record(TYPE_EVENT, "trackEvent", values)
    fun trackGaEvent(vararg values: Any?) = record(TYPE_EVENT, "trackGaEvent", values)
    fun trackFaEvent(vararg values: Any?) = record(TYPE_EVENT, "trackFaEvent", values)
    fun trackClick(vararg values: Any?) = record(TYPE_EVENT, "trackClick", values)
    fun trackDetail(vararg values: Any?) = record(TYPE_EVENT, "trackDetail", values)
    fun trackCategory(vararg values: Any?) = record(TYPE_EVENT, "trackCategory", values)
    fun trackSelectContent(vararg values: Any?) = record(TYPE_EVENT, "trackSelectContent", values)
    fun trackSearch(vararg values: Any?) = record(TYPE_EVENT, "trackSearch", values)
    fun trackSortOrder(vararg values: Any?) = record(TYPE_EVENT, "trackSortOrder", values)
    fun trackShareClick(vararg values: Any?) = record(TYPE_EVENT, "trackShareClick", values)
    fun trackSku(vararg values: Any?) = record(TYPE_EVENT, "trackSku", values)
    fun trackAddToCart(vararg values: Any?) = record(TYPE_EVENT, "trackAddToCart", values)
    fun trackAddToCartItem(vararg values: Any?) = record(TYPE_EVENT, "trackAddToCartItem", values)
    fun trackAddToCartEvent(vararg values: Any?) = record(TYPE_EVENT, "trackAddToCartEvent", values)
    fun trackBuyNow(vararg values: Any?) = record(TYPE_EVENT, "trackBuyNow", values)
    fun trackCheckoutStep(vararg values: Any?) = record(TYPE_EVENT, "trackCheckoutStep", values)
    fun trackPurchase(vararg values: Any?) = record(TYPE_EVENT, "trackPurchase", values)
    fun trackTransaction(vararg values: Any?) = record(TYPE_EVENT, "trackTransaction", values)
    fun trackPromotion(vararg values: Any?) = record(TYPE_EVENT, "trackPromotion", values)
    fun trackPromotionClick(vararg values: Any?) = record(TYPE_EVENT, "trackPromotionClick", values)
    fun trackRemoveBackInStockAlert(vararg values: Any?) = record(TYPE_EVENT, "trackRemoveBackInStockAlert", values)
    fun trackRegistration(vararg values: Any?) = record(TYPE_EVENT, "trackRegistration", values)
    fun trackLoginStart(vararg values: Any?) = record(TYPE_EVENT, "trackLoginStart", values)
    fun trackLoginFinish(vararg values: Any?) = record(TYPE_EVENT, "trackLoginFinish", values)
    fun trackLoginComplete(vararg values: Any?) = record(TYPE_EVENT, "trackLoginComplete", values)
    fun trackLoginStatus(vararg values: Any?) = record(TYPE_EVENT, "trackLoginStatus", values)
    fun trackAppOpen(vararg values: Any?) = record(TYPE_EVENT, "trackAppOpen", values)
    fun trackPushOpen(vararg values: Any?) = record(TYPE_EVENT, "trackPushOpen", values)
    fun trackNotification(vararg values: Any?) = record(TYPE_EVENT, "trackNotification", values)
    fun trackDeepLink(vararg values: Any?) = record(TYPE_EVENT, "trackDeepLink", values)
    fun handleDynamicLink(vararg values: Any?) = record(TYPE_EVENT, "handleDynamicLink", values)
    fun logEvent(vararg values: Any?) = record(TYPE_EVENT, "logEvent", values)
    fun logOpenUri(vararg values: Any?) = record(TYPE_EVENT, "logOpenUri", values)
    fun logSearchEvent(vararg values: Any?) = record(TYPE_EVENT, "logSearchEvent", values)
    fun logWishlistAdd(vararg values: Any?) = record(TYPE_EVENT, "logWishlistAdd", values)
    fun logWishlistItem(vararg values: Any?) = record(TYPE_EVENT, "logWishlistItem", values)
    fun sendEvent(vararg values: Any?) = record(TYPE_EVENT, "sendEvent", values)
    fun sendGaEvent(category: String?, action: String?, label: String?) =
        record(TYPE_EVENT, "sendGaEvent", arrayOf(category, action, label))
    fun sendGaAction(vararg values: Any?) = record(TYPE_EVENT, "sendGaAction", values)
    fun sendFaEvent(vararg values: Any?) = record(TYPE_EVENT, "sendFaEvent", values)
    fun sendFaCheckoutStep(vararg values: Any?) = record(TYPE_EVENT, "sendFaCheckoutStep", values)
    fun sendClickEvent(vararg values: Any?) = record(TYPE_EVENT, "sendClickEvent", values)
    fun sendLoginEvent(vararg values: Any?) = record(TYPE_EVENT, "sendLoginEvent", values)
    fun sendFilterEvent(vararg values: Any?) = record(TYPE_EVENT, "sendFilterEvent", values)
    fun sendAddToCart(vararg values: Any?) = record(TYPE_EVENT, "sendAddToCart", values)
    fun sendAddToCartClick(vararg values: Any?) = record(TYPE_EVENT, "sendAddToCartClick", values)
    fun sendBackInStockEvent(vararg values: Any?) = record(TYPE_EVENT, "sendBackInStockEvent", values)
    fun sendPurchase(vararg values: Any?) = record(TYPE_EVENT, "sendPurchase", values)
    fun sendTransaction(vararg values: Any?) = record(TYPE_EVENT, "sendTransaction", values)

    /** Registration progress of one login method: the method, the status and the seconds taken. */
    fun trackRegisterStatus(vararg values: Any?) = record(TYPE_EVENT, "trackRegisterStatus", values)
    fun trackShopAccountLogin(context: Context?) = record(TYPE_EVENT, "trackShopAccountLogin", arrayOf())

    /** The currency code events are reported in: the shop's default currency. */
    fun getCurrency(): String = AppConfig.defaultCurrencyConfig.value

    /** The same currency code as [getCurrency]. */
    val mainCurrency: String
        get() = getCurrency()

    /** A product page was viewed: its title, id, price, the screen, its category and its picture. */
    fun logViewSalePage(title: String?, salePageId: String?, price: Double, screenName: String?, categoryText: String?, imageUrl: String?) =
        record(TYPE_EVENT, "logViewSalePage", arrayOf(title, salePageId, price, screenName, categoryText, imageUrl))

    /** Keeps the campaign (utm query) a push or link opened the app with. */
    class CampaignTracker(private val tracker: AnalyticsTracker) {
        fun setCampaign(query: String) {
            tracker.setProperty("campaign", query)
        }
    }

    /** Where a launch's campaign is kept. */
    val campaignTracker: CampaignTracker? = CampaignTracker(this)

    /** Where the member's profile is kept for the marketing SDK. */
    val quantumGraphTracker: QuantumGraphTracker? = QuantumGraphTracker()

    /** The name of the screen last tracked; a screen reads it back to restore its title. */
    var screenName: String = ""

    // User properties.

    /** The member who just logged in, by country code and phone number. */
    fun setLoginUser(countryCode: Any?, phoneNumber: Any?) {
        setProperty("login_country_code", countryCode)
        setProperty("login_phone_number", phoneNumber)
    }

    fun setUserId(userId: Any?) = setProperty("user_id", userId)
    fun setGender(gender: Any?) = setProperty("gender", gender)
    fun setBirthday(birthday: Any?) = setProperty("birthday", birthday)
    fun setPaymentType(paymentType: Any?) = setProperty("payment_type", paymentType)
    fun setPayType(payType: Any?) = setProperty("payment_type", payType)
    fun setShippingType(shippingType: Any?) = setProperty("shipping_type", shippingType)

    companion object {
        private const val TAG = "AnalyticsTracker"
        const val TYPE_SCREEN = "screen"
        const val TYPE_EVENT = "event"
        const val TYPE_ITEM = "item"

        /** How many recent calls [events] keeps. */
        const val MAX_EVENTS = 200

        /** Set once by the application at start. */
        @get:JvmName("peekInstance")
        lateinit var instance: AnalyticsTracker

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance

        @JvmStatic
        fun get(): AnalyticsTracker = instance

        @JvmStatic
        fun current(): AnalyticsTracker = instance

        @JvmStatic
        fun tracker(): AnalyticsTracker = instance

        @JvmStatic
        fun getTracker(): AnalyticsTracker = instance
    }
}
