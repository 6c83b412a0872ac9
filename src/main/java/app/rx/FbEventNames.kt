package app.rx

import android.content.Context
import app.dispatch.AppContextHolder
import com.facebook.appevents.AppEventsLogger
import app.dispatch.StringRes2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Facebook event names.
 */
object FbEventNames {

    /** This object, for callers that ask for an instance. */
    @JvmStatic
    fun getInstance(): FbEventNames = this

    /** This object, as a static field for Java callers. */
    @JvmField
    val instance: FbEventNames = this

    /** Makes the Facebook event loggers the events go out through. */
    val eventLogger: EventLoggerFactory = EventLoggerFactory

    object EventLoggerFactory {
        /** A Facebook event logger for [context], or for the app when there is none. */
        fun newLogger(context: Context?): AppEventsLogger =
            AppEventsLogger.newLogger(context ?: AppContextHolder.appContext)
    }

    /** The content type sent with a product's events: "product". */
    const val CONTENT_TYPE = "product"

    /** The same content type as [CONTENT_TYPE]. */
    const val FB_CONTENT_TYPE_PRODUCT = CONTENT_TYPE

    /**
     * Resolved once, when the object is first touched, so AppContextHolder.appContext must already
     * be set by then.
     */
    val addToCartEvent: String = AppContextHolder.appContext.getString(StringRes2.fb_event_add_shopping_cart)

    val checkoutEvent: String = AppContextHolder.appContext.getString(StringRes2.fb_event_shopping_cart_checkout)

    val phoneLoginEvent: String = AppContextHolder.appContext.getString(StringRes2.fb_event_phone_login)

    @JvmField
    val fbLoginEvent: String = AppContextHolder.appContext.getString(StringRes2.fb_event_fb_login)

    @JvmField
    val lineLoginEvent: String = AppContextHolder.appContext.getString(StringRes2.fb_event_line_login)

    val productEvent: String = AppContextHolder.appContext.getString(StringRes2.fb_event_product)

    /**
     * Builds a one-element JSON array such as [{"id":"12","quantity":"2","item_price":99.5}]; id
     * and quantity are strings while item_price stays numeric.
     */
    fun toItemJson(salePageId: Int, quantity: Int, price: Double): String {
        return JSONArray().apply {
            put(JSONObject().apply {
                val idStr = salePageId.toString()
                try {
                    put("id", idStr)
                    put("quantity", quantity.toString())
                    put("item_price", price)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            })
        }.toString()
    }

    /** The content JSON of a product event, as [toItemJson] builds it. */
    fun calculatePriceByUsDollar(salePageId: Int, quantity: Int, price: Double): String =
        toItemJson(salePageId, quantity, price)
}
