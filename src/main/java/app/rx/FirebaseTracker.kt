/*
 * Sends purchase analytics to Firebase. getFirebaseAnalytics and getAnalytics return one
 * FirebaseAnalytics instance that is built lazily on first use. If a cached account exists at that
 * moment, the instance is tagged with the member code. logPurchase turns a cart plus order totals
 * into one PURCHASE event, with one item Bundle per distinct sale page and SKU.
 */
package app.rx

import android.os.Bundle
import app.common.ArrayUtils
import app.dispatch.AppContextHolder
import app.dispatch.SharedPrefsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class FirebaseTracker {

    /**
     * Runs once, on the first read of value. The user id is set only then, so an account cached
     * later is not applied through this block.
     */
    private val firebaseLazy = lazy {
        FirebaseAnalytics.getInstance(AppContextHolder.context).apply {
            if (ArrayUtils.hasCachedAccount()) {
                val storeLiveData = SharedPrefsStore()
                this.setUserId(storeLiveData.memberCode)
                this.setUserProperty("uid", storeLiveData.memberCode)
            }
        }
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics {
        return firebaseLazy.value
    }

    /** The same as [getFirebaseAnalytics]. */
    fun getAnalytics(): FirebaseAnalytics = getFirebaseAnalytics()

    fun logPurchase(
        shoppingCartV4: ShoppingCartV4,
        currencyCode: String?,
        orderAmount: Double?,
        orderId: String?,
        totalIncludeTax: Double?,
        shipFee: Double?,
        shopCouponCode: String?
    ) {
        val params = Bundle().apply {
            putString("currency", currencyCode)
            // value and shipping are left out when null. The putString keys are always written,
            // even when they hold null.
            orderAmount?.also {
                putDouble("value", it)
            }
            putString("transaction_id", orderId)
            shipFee?.also {
                putDouble("shipping", it)
            }
            putString("coupon", shopCouponCode)
            putString("payment_type", shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName)
            putString("shipping_type", shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup?.name)
        }

        // Keys are salePageId paired with saleProductSKUId, and distinctBy keeps the first of each
        // key. The same page and SKU in two groups gives one Bundle, while one page with two SKUs
        // gives two. Null cart data or a null group list gives an empty array, and the event is
        // still sent.
        val items = (shoppingCartV4.shoppingCartData?.salePageGroupList?.flatMap {
            it.salePageList.map { salePage ->
                Pair(
                    salePage.salePageId,
                    salePage.saleProductSKUId
                ) to salePage
            }
        })?.distinctBy { it.first }
            ?.toList()
            ?.map {
                val salePage = it.second
                Bundle().apply {
                    putString("item_id", salePage.salePageId.toString())
                    putString("item_name", salePage.title)
                    putLong("quantity", salePage.qty.toInt().toLong())
                    putDouble("price", salePage.averagePayment.toDouble())
                    putString("part_number", salePage.saleProductSkuOuterId)
                }
            }?.toTypedArray() ?: arrayOf<Bundle>()

        params.putParcelableArray("items", items)
        getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }
}
