/*
 * Picks a UrlHandler for a URL and supplies ShopConfig credentials from AppConfig. strategyForUrl
 * lowercases the URL first. It then sends allowed HTTP URLs to strategyForQuery and checks all
 * other URLs against the configured payment-app patterns in a fixed order. When no handler
 * results, it uses the caller's provider. strategyForQuery looks for error markers or a home
 * reference. When an error marker has no directly mapped code, strategyForPath chooses by path and
 * ends with a generic error strategy.
 */
package app.cms

import android.net.Uri
import app.dispatch.AppContextHolder
import app.util2.StringUtils
import app.util2.UrlUtils
import app.webaction.ICashPayWebStrategy
import app.webaction.LineAccessWebStrategy
import app.webaction.PoyaPayWebStrategy
import app.webaction.RestartMainAction
import app.webaction.WeChatPayHkWebStrategy
import carterror.OnShoppingCartErrorListener
import com.torlanix.module.shoppingcart.ui.globalpayready.MolpayFailWebHandler
import com.torlanix.module.shoppingcart.ui.payready.PayReadyWebHandler
import com.torlanix.web.UrlHandler
import com.torlanix.web.webStrategy.DataUrlOpener
import com.torlanix.web.webStrategy.ExternalViewWebStrategy
import com.torlanix.web.webStrategy.GenericErrorWebStrategy
import com.torlanix.web.webStrategy.LineAppWebStrategy
import com.torlanix.web.webStrategy.SystemViewWebStrategy
import payment.PaymentServiceType
import payready.PayReadyErrorWebHandler
import shop.ShopConfig
import app.settings.ShareStore
import trades.navigation.MyTradesOrderNavigator

open class UrlStrategyRouter(@Suppress("UNUSED_PARAMETER") mode: Int) : ShopConfig {

    /**
     * Each ShopConfig override reads straight from AppConfig, and the shop id is turned into a
     * String.
     */
    override fun getAppId(): String {
        return AppConfig.getAppId()
    }

    override fun getAppSecret(): String {
        return AppConfig.getAppSecret()
    }

    override fun getShopId(): String {
        return AppConfig.getShopId().toString()
    }

    override fun isEnabled(): Boolean {
        return AppConfig.isEnabled()
    }

    open fun strategyForQuery(
        url: String,
        listener: OnShoppingCartErrorListener,
    ): UrlHandler? {
        // A URL without a query gives an empty string here, so every contains check below fails.
        // getQueryParameter gives null when no err parameter exists.
        val uriString = Uri.parse(url)
        val uriQuery = uriString.query ?: ""
        val uriErrorCode = uriString.getQueryParameter("err")

        // For example, "?errMsg=x" enters this branch with uriErrorCode null, so the path alone
        // picks the handler.
        if (uriQuery.contains("err=") ||
            uriQuery.contains("errMsg", ignoreCase = true)
        ) {
            // Only two codes map directly: one containing NoSpace gives error code 2, and
            // LinePaymentConfirmFailure gives PayReadyWebHandler. Every other code gives null.
            val webHandler = uriErrorCode?.let {
                when {
                    it.contains("NoSpace", ignoreCase = true) ->
                        PayReadyErrorWebHandler(listener, 2)

                    it.contains("LinePaymentConfirmFailure", ignoreCase = true) ->
                        PayReadyWebHandler()

                    else -> null
                }
            }

            // A URI with no path returns null here instead of reaching strategyForPath.
            return webHandler
                ?: uriString.path?.let {
                    strategyForPath(it, uriQuery, uriErrorCode, listener)
                }
        } else if (url.contains("ref=home", ignoreCase = true)) {
            return RestartMainAction()
        }

        // For HTTP URLs, a null here makes strategyForUrl use its default provider.
        return null
    }

    /**
     * Never returns null. An unknown path, or a known path with no matching code, gets
     * GenericErrorWebStrategy.
     */
    open fun strategyForPath(
        path: String,
        query: String,
        errorCode: String?,
        listener: OnShoppingCartErrorListener,
    ): UrlHandler? {
        val webHandler = when {
            path.contains("ShoppingCart/Index", ignoreCase = true) -> {
                when {
                    // Order matters. A query carrying both an enabled locationId and an enabled
                    // CartPreview gets code 1, not 3.
                    hasLocationIdQuery(query) ->
                        PayReadyErrorWebHandler(listener, 1)

                    isCartPreviewQuery(query) ->
                        PayReadyErrorWebHandler(listener, 3)

                    else -> PayReadyErrorWebHandler(listener, 0)
                }
            }

            // OrderFailure is checked before the waiting, duplicate and processing codes. A null
            // or unlisted code falls through to the generic strategy.
            path.contains("TelriNex/TelriNexList", ignoreCase = true) -> {
                when {
                    errorCode?.let {
                        it.contains("OrderFailure", ignoreCase = true)
                    } == true ->
                        MolpayFailWebHandler()

                    errorCode?.let {
                        listOf("PaymentWaitingToPay", "DuplicateRequest", "OrderProcessing").any { err ->
                            it.contains(err, ignoreCase = true)
                        }
                    } == true ->
                        MyTradesOrderNavigator()

                    else -> null
                }
            }

            else -> null
        }

        return webHandler ?: GenericErrorWebStrategy()
    }

    open fun strategyForUrl(
        listener: OnShoppingCartErrorListener?,
        url: String,
        defaultHandlerProvider: () -> UrlHandler?,
    ): UrlHandler? {
        // Every later check, and every query passed to strategyForQuery, sees this lowercased
        // form.
        val urlString = StringUtils.toLocaleLowerCase(url)

        val webHandler = when {
            // HTTP URLs stop here even when strategyForQuery returns null; the payment-app checks
            // below apply only to non-HTTP URLs.
            // Without a listener to report pay errors to, no error page strategy applies.
            UrlUtils.isAllowedHttpUrl(urlString) -> listener?.let {
                strategyForQuery(
                    urlString,
                    it,
                )
            }

            // The first matching branch wins. When getPaymentApp returns null, that app is not
            // configured and its branch is skipped. Line needs a prefix match, while the other
            // apps match anywhere in the URL.
            AppConfig.getPaymentApp(PaymentServiceType.Line)?.let {
                urlString.startsWith(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> LineAppWebStrategy()

            AppConfig.getPaymentApp(PaymentServiceType.JKOPay)?.let {
                urlString.contains(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> DataUrlOpener()

            AppConfig.getPaymentApp(PaymentServiceType.ICashPay)?.let {
                urlString.contains(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> ICashPayWebStrategy()

            AppConfig.getPaymentApp(PaymentServiceType.PXPay)?.let {
                urlString.contains(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> ExternalViewWebStrategy()

            AppConfig.getPaymentApp(PaymentServiceType.PoyaPay)?.let {
                urlString.contains(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> PoyaPayWebStrategy()

            // This fixed prefix comes before the PayMe and WeChat Pay HK checks, so a URL matching
            // both goes to LineAccessWebStrategy.
            UrlUtils.startsWithIgnoreCase(urlString, "https://access.line.me/") ->
                LineAccessWebStrategy()

            AppConfig.getPaymentApp(PaymentServiceType.PayMe)?.let {
                urlString.contains(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> SystemViewWebStrategy()

            AppConfig.getPaymentApp(PaymentServiceType.WeChatPayHK)?.let {
                urlString.contains(
                    it.urlPattern,
                    ignoreCase = true
                )
            } == true -> WeChatPayHkWebStrategy()

            else -> null
        }

        // The provider is called only when no branch produced a handler.
        return webHandler ?: defaultHandlerProvider()
    }

    /**
     * Both the stored setting and a CartPreview marker are needed. The setting is read from
     * ShareStore on every call.
     */
    open fun isCartPreviewQuery(query: String): Boolean {
        val isCartPreviewEnabled =
            ShareStore.getInstance(AppContextHolder.appContext).isCartPreviewEnabled
        return isCartPreviewEnabled && query.contains("CartPreview", ignoreCase = true)
    }

    /**
     * The query text is checked first, so the AppConfig flag is read only when locationId appears.
     */
    open fun hasLocationIdQuery(query: String): Boolean {
        return query.contains("locationId", ignoreCase = true) && AppConfig.isLocationIdEnabled
    }
}
