/*
 * Builds analytics events and hands them to an EventSender created at construction, which makes
 * the network call. Purchase tracking first fills an EventBuilder with typed values.
 * MemberCardAdapter turns that builder into a flat string map, and item entries are then appended
 * for every sale page group in the cart. Deep-link tracking skips the builder and sends a single
 * entry. Each EventBuilder is a fresh instance used for one event.
 */
package app.rx

import android.content.Context
import app.dispatch.SharedPrefsStore
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class AnalyticsTracker2(context: Context, idManager: SharedPrefsStore, timeProvider: TimeProvider, advertisingIdProvider: AdvertisingIdProvider) {
    val eventSender: EventSender

    /**
     * Collects typed values in params and writes the string form sent over the wire into
     * stringParams, next to the event name.
     */
    inner class EventBuilder {
        var params: HashMap<String, Any?> = HashMap()
        val stringParams = HashMap<String, String>()
        val eventNameKey = "evtn"
        val keyFormat = "evtk%d"
        val stringValueFormat = "evtvs%d"
        val intValueFormat = "evtvi%d"
        val doubleValueFormat = "evtvd%d"

        // Converts the collected parameters into numbered key and typed value entries.
        fun flatten(): HashMap<String, String> {
            // cnt only advances past non-null values, so null entries leave no gap in the
            // numbering. Numbers follow HashMap iteration order, not insertion order. For example,
            // {currency="USD", value=12.5} can become evtk1=currency, evtvs1=USD, evtk2=value,
            // evtvd2=12.5.
            var cnt = 1
            for (param in params.entries) {
                val value = param.value ?: continue
                stringParams[String.format(keyFormat, cnt)] = param.key
                if (value is String) {
                    stringParams[String.format(stringValueFormat, cnt)] = value
                } else if (value is Int) {
                    stringParams[String.format(intValueFormat, cnt)] = value.toString()
                } else if (value is Double) {
                    stringParams[String.format(doubleValueFormat, cnt)] = value.toString()
                } else if (value is Long) {
                    stringParams[String.format(intValueFormat, cnt)] = value.toString()
                }
                ++cnt
            }
            return stringParams
        }

        fun setEventName(value: String) {
            stringParams[eventNameKey] = value
        }

        fun put(key: String, value: Any?) {
            params[key] = value
        }
    }

    fun addCbdParams(params: HashMap<String, String>, cbdParams: HashMap<String, String>?) {
        if (!cbdParams.isNullOrEmpty()) {
            for ((key, value1) in cbdParams) {
                // Each entry is written as "cbd." plus its key, so "src" becomes "cbd.src". A null
                // or empty map adds nothing.
                val value = value1 ?: continue
                params["cbd.$key"] = value
            }
        }
    }

    fun addSalePageItems(params: HashMap<String, String>, salePageGroupList: SalePageGroupList) {
        // Numbering continues after any item entries already in params, so with several groups
        // later ones follow the item_1, item_2 entries of earlier ones.
        var cnt = 1
        while (params.containsKey("item_id_$cnt")) ++cnt
        for (salePage in salePageGroupList.salePageList) {
            params["item_id_$cnt"] = salePage.salePageId.toString()
            params["item_name_$cnt"] = salePage.title
            params["sku_id_$cnt"] = salePage.saleProductSKUId.toString()
            params["sku_name_$cnt"] = salePage.skuPropertyDisplay
            params["quantity_$cnt"] = salePage.qty.toString()
            // averagePayment is sent as a Double string, so a payment of 199 becomes "199.0".
            params["price_$cnt"] = salePage.averagePayment.toDouble().toString()
            ++cnt
        }
    }

    fun trackDeepLink(queryString: String) {
        val params = java.util.HashMap<String, String>()
        // The query is sent with a leading "?", so "a=1&b=2" is sent as dl="?a=1&b=2".
        params.put("dl", "?$queryString")
        eventSender.send(params)
    }

    fun trackPurchase(
        currency: String?,
        value: Double?,
        order_id: String?,
        tax: Double?,
        shipping: Double?,
        code: String?,
        shoppingCartV4: ShoppingCartV4
    ) {
        val eventBuilder = EventBuilder()
        // currency and transaction_id are put even when null. flatten drops null values, so those
        // keys then produce no entries.
        eventBuilder.put("currency", currency)

        if (value != null) {
            eventBuilder.put("value", value)
        }

        eventBuilder.put("transaction_id", order_id)

        if (shipping != null) {
            eventBuilder.put("shipping", shipping)
        }
        val params = MemberCardAdapter.buildEventParams(eventBuilder, "coupon", code, "ecommerce_purchase")
        // Both the cart data and its group list are null-checked before iterating. Each group
        // appends its items after the ones already written.
        if (shoppingCartV4.shoppingCartData != null && shoppingCartV4.shoppingCartData.salePageGroupList != null) {
            val enums = shoppingCartV4.shoppingCartData.salePageGroupList.iterator()
            while (enums.hasNext()) {
                val salePageGroupList = enums.next()
                addSalePageItems(params, salePageGroupList)
            }
        }
        eventSender.send(params)
    }

    init {
        eventSender = EventSender(context, idManager, timeProvider, advertisingIdProvider)
    }
}
