/*
 * Forwards user events and profile fields to the QG SDK, but only while LoginState reports a
 * logged-in user, and every public event or setter checks that first. The QG instance is resolved
 * lazily on the first getQuantumGraph call. That result, null included, is kept for the object's
 * lifetime, so if the first call happens while logged out, every later call finds null and sends
 * nothing. Event methods build a JSONObject payload, adding most string fields only when
 * non-empty. Products are linked both to a web URL and to an app deep link built from AppConfig.
 */
package app.rx

import android.annotation.SuppressLint
import app.cms.AppConfig
import app.dispatch.AppContextHolder
import app.login.LoginState
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.quantumgraph.sdk.QG
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class QuantumGraphTracker {

    /**
     * lazy caches whatever the block returns, so this login check is evaluated only once.
     */
    private val quantumGraphLazy = lazy {
        if (LoginState.isLoggedIn()) {
            QG.getInstance(AppContextHolder.context)
        } else {
            null
        }
    }

    /**
     * Returns null when the cached instance is null; every caller uses ?., so nothing is sent in
     * that case.
     */
    fun getQuantumGraph(): QG? {
        return quantumGraphLazy.value
    }

    fun getSalePageAppUri(id: String?): String {
        return if (id.isNullOrEmpty()) {
            ""
        } else {
            AppConfig.scheme.value + "://" + AppConfig.host + "/SalePage/Index/" + id
        }
    }
    
    /**
     * Same path as getSalePageAppUri but always over https, giving the web address of the sale
     * page; a null or empty id also returns an empty string.
     */
    fun getSalePageUrl(id: String?): String {
        return if (id.isNullOrEmpty()) {
            ""
        } else {
            "https://" + AppConfig.host + "/SalePage/Index/" + id
        }
    }

    /**
     * Both login events carry no payload and are dropped when the user is logged out or the QG
     * instance is null.
     */
    fun logLogin() {
        if (LoginState.isLoggedIn()) {
            getQuantumGraph()?.logEvent("login")
        }
    }

    fun logRegistrationCompleted() {
        if (LoginState.isLoggedIn()) {
            getQuantumGraph()?.logEvent("registration_completed")
        }
    }

    /**
     * This product payload is also used by the view, wishlist and removal events. Name, id and
     * category are added only when non-empty, while product_price is always passed to put, and
     * org.json removes the key when the value is null. If put throws, as org.json does for a NaN
     * or infinite number, the catch ends the method and no event is sent.
     */
    fun logAddToCart(
        prodName: String?,
        prodId: String?,
        prodPrice: Double?,
        categoryName: String?,
        prodImageUrl: String?
    ) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!prodName.isNullOrEmpty()) {
                    params.put("product_name", prodName)
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_id", prodId)
                }
                params.put("product_price", prodPrice)
                if (!categoryName.isNullOrEmpty()) {
                    params.put("category_name", categoryName)
                }
                if (!prodImageUrl.isNullOrEmpty()) {
                    params.put("product_image_url", "https:$prodImageUrl")
                }
                // Both links come from the same id, and this check keeps links with an empty id
                // out of the payload.
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_url", getSalePageUrl(prodId))
                    params.put("prod_uri", getSalePageAppUri(prodId))
                }
                getQuantumGraph()?.logEvent("product_added_to_cart", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Builds exactly the add-to-cart payload; only the event name differs.
     */
    fun logAddToWishlist(
        prodName: String?,
        prodId: String?,
        prodPrice: Double?,
        categoryName: String?,
        prodImageUrl: String?
    ) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!prodName.isNullOrEmpty()) {
                    params.put("product_name", prodName)
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_id", prodId)
                }
                params.put("product_price", prodPrice)
                if (!categoryName.isNullOrEmpty()) {
                    params.put("category_name", categoryName)
                }
                if (!prodImageUrl.isNullOrEmpty()) {
                    params.put("product_image_url", "https:$prodImageUrl")
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_url", getSalePageUrl(prodId))
                    params.put("prod_uri", getSalePageAppUri(prodId))
                }
                getQuantumGraph()?.logEvent("product_added_to_wishlist", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * cart_amount is a non-null Double and is always present, while number_of_products drops out
     * of the payload when total is null.
     */
    fun logCartViewed(totalPrice: Double, total: Int?) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                params.put("cart_amount", totalPrice) //Total cart amount of products
                params.put("number_of_products", total)
                getQuantumGraph()?.logEvent("cart_viewed", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Category links use the salepagecategory path rather than the sale page path. They are added
     * only together with category_id, so a missing id leaves at most the name in the payload.
     */
    fun logCategoryViewed(categoryName: String?, categoryId: String?) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!categoryName.isNullOrEmpty()) {
                    params.put("category_name", categoryName)
                }
                if (!categoryId.isNullOrEmpty()) {
                    params.put("category_id", categoryId)
                    params.put(
                        "category_url",
                        "https://" + AppConfig.host + "/v2/official/salepagecategory/" + categoryId
                    )
                    params.put(
                        "categ_uri",
                        AppConfig.scheme.value + "://" + AppConfig.host + "/v2/official/salepagecategory/" + categoryId
                    )
                }
                getQuantumGraph()?.logEvent("category_viewed", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * order_id is skipped when empty; put removes number_of_products and order_amount when they
     * are null.
     */
    fun logCheckoutCompleted(
        orderId: String?,
        orderProducts: Int?,
        totalPrice: Double?,
        shopCouponCode: String?
    ) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!orderId.isNullOrEmpty()) {
                    params.put("order_id", orderId) //Id of order
                }
                params.put("number_of_products", orderProducts)
                params.put("order_amount", totalPrice) //Total order Amount
                // Unlike the other events, this call also passes the order total and coupon code
                // as separate arguments beside the params object.
                getQuantumGraph()?.logEvent(
                    "checkout_completed",
                    params,
                    totalPrice,
                    shopCouponCode
                )
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * An empty coupon code still sends checkout_coupon, with an empty payload.
     */
    fun logCheckoutCoupon(couponCode: String) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (couponCode.isNotEmpty()) {
                    params.put("coupon_code", couponCode)
                }

                getQuantumGraph()?.logEvent("checkout_coupon", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Sends one product_purchased event per cart line, walking every group and every product in
     * it. map is used only for its side effects, and its result is dropped. Nothing is
     * deduplicated, so a product listed in two groups is reported twice.
     */
    fun logProductPurchased(
        shoppingCartV4: ShoppingCartV4,
        shopCouponCode: String?
    ) {
        if (LoginState.isLoggedIn()) {
            shoppingCartV4.shoppingCartData.salePageGroupList.map {
                it.salePageList.map { product ->
                    val params: JSONObject = JSONObject()
                    // The try sits inside the per-product lambda, so a JSONException skips only
                    // that product and the loop carries on.
                    try {
                        if (!product.title.isNullOrEmpty()) {
                            params.put("product_name", product.title)
                        }
                        // product_id and both links are built from saleProductId. The value
                        // argument passed to logEvent is product.price, not multiplied by qty.
                        params.put("product_id", product.saleProductId.toInt())
                        params.put("product_price", product.price.toDouble())
                        if (!product.picUrl.isNullOrEmpty()) {
                            params.put("product_image_url", "https:${product.picUrl}")
                        }
                        params.put(
                            "product_url",
                            getSalePageUrl(product.saleProductId.toString())
                        )
                        params.put(
                            "prod_uri",
                            getSalePageAppUri(product.saleProductId.toString())
                        )
                        params.put("quantity", product.qty.toInt())
                        getQuantumGraph()?.logEvent(
                            "product_purchased",
                            params,
                            product.price.toDouble(), shopCouponCode
                        )
                    } catch (e: JSONException) {
                    }
                }
            }
        }
    }

    /**
     * Same payload as add-to-cart, sent as product_viewed.
     */
    fun logProductViewed(
        prodName: String?,
        prodId: String?,
        prodPrice: Double?,
        categoryName: String?,
        prodImageUrl: String?
    ) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!prodName.isNullOrEmpty()) {
                    params.put("product_name", prodName)
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_id", prodId)
                }
                params.put("product_price", prodPrice)
                if (!categoryName.isNullOrEmpty()) {
                    params.put("category_name", categoryName)
                }
                if (!prodImageUrl.isNullOrEmpty()) {
                    params.put("product_image_url", "https:$prodImageUrl")
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_url", getSalePageUrl(prodId))
                    params.put("prod_uri", getSalePageAppUri(prodId))
                }
                getQuantumGraph()?.logEvent("product_viewed", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * The payload carries name, id, price, image and links, with no category field.
     */
    fun logRemoveFromCart(
        prodName: String?,
        prodId: String?,
        prodPrice: Double?,
        categoryName: String?,
        prodImageUrl: String?
    ) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!prodName.isNullOrEmpty()) {
                    params.put("product_name", prodName)
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_id", prodId)
                }
                params.put("product_price", prodPrice)
                if (!prodImageUrl.isNullOrEmpty()) {
                    params.put("product_image_url", "https:$prodImageUrl")
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_url", getSalePageUrl(prodId))
                    params.put("prod_uri", getSalePageAppUri(prodId))
                }
                getQuantumGraph()?.logEvent("product_removed_from_cart", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Builds the same payload as logAddToWishlist under the removal event name.
     */
    fun logRemoveFromWishlist(
        prodName: String?,
        prodId: String?,
        prodPrice: Double?,
        categoryName: String?,
        prodImageUrl: String?
    ) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (!prodName.isNullOrEmpty()) {
                    params.put("product_name", prodName)
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_id", prodId)
                }
                params.put("product_price", prodPrice)
                if (!categoryName.isNullOrEmpty()) {
                    params.put("category_name", categoryName)
                }
                if (!prodImageUrl.isNullOrEmpty()) {
                    params.put("product_image_url", "https:$prodImageUrl")
                }
                if (!prodId.isNullOrEmpty()) {
                    params.put("product_url", getSalePageUrl(prodId))
                    params.put("prod_uri", getSalePageAppUri(prodId))
                }
                getQuantumGraph()?.logEvent("product_removed_from_wishlist", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * An empty keyword still sends the searched event, just without searched_keyword.
     */
    fun logSearched(keyword: String) {
        if (LoginState.isLoggedIn()) {
            val params: JSONObject = JSONObject()
            try {
                if (keyword.isNotEmpty()) {
                    params.put("searched_keyword", keyword)
                }
                getQuantumGraph()?.logEvent("searched", params)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * This setter and the ones below share a rule: they do nothing when logged out or when the
     * value is empty, so an empty string never reaches the SDK through them.
     */
    fun setCustomParameter(param: String, value: String) {
        if (LoginState.isLoggedIn() &&
            value.isNotEmpty()
        ) {
            getQuantumGraph()?.setCustomUserParameter(param, value)
        }
    }

    fun setEmail(email: String) {
        if (LoginState.isLoggedIn() &&
            email.isNotEmpty()
        ) {
            getQuantumGraph()?.setEmail(email)
        }
    }

    fun setPhoneNumber(phoneNumber: String) {
        if (LoginState.isLoggedIn() &&
            phoneNumber.isNotEmpty()
        ) {
            getQuantumGraph()?.setPhoneNumber(phoneNumber)
        }
    }

    fun setFirstName(firstName: String) {
        if (LoginState.isLoggedIn() &&
            firstName.isNotEmpty()
        ) {
            getQuantumGraph()?.setFirstName(firstName)
        }
    }

    fun setUserId(userId: String) {
        if (LoginState.isLoggedIn() &&
            userId.isNotEmpty()
        ) {
            getQuantumGraph()?.setUserId(userId)
        }
    }

    fun setLastName(lastName: String) {
        if (LoginState.isLoggedIn() &&
            lastName.isNotEmpty()
        ) {
            getQuantumGraph()?.setLastName(lastName)
        }
    }

    fun setName(name: String) {
        if (LoginState.isLoggedIn() &&
            name.isNotEmpty()
        ) {
            getQuantumGraph()?.setName(name)
        }
    }

    /**
     * Formats as two-digit day, two-digit month and four-digit year separated by slashes, using
     * the default locale and time zone. A new formatter is made on each call, so no instance is
     * shared between threads.
     */
    @Suppress("SimpleDateFormat")
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date): String {
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }
}
