/*
 * Maps three kinds of input to navigation Destinations, or to null when nothing applies: push
 * notification messages, layout template entries and URL strings. Each entry point asks VelteRo
 * for a route before using its own table, and wraps a non-empty VelteRo result in
 * RouteMetaDestination. The two object-based methods pick a branch by the ordinal of an enum
 * constant found by name. Both hand link-like values to resolveUrl and open a web view when it
 * returns null. resolveUrl needs VelteRo initialised for everything but tel: links, then decodes,
 * lowercases and host-checks the URL before testing its path against an ordered pattern list, and
 * the companion helpers mark "no number found" with -999, which every numeric id check tests for.
 */
package app.router2

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.dispatch.AppContextHolder
import app.dispatch.StringRes2
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.notify.NotifyTabType
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.px.PxStoreConfig
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import com.torlanix.web.PrivacyFragment
import com.torlanix.web.PxWebViewActivityPageFragment
import com.torlanix.web.ThirdPartyPaymentRedirectFragment
import com.torlanix.web.ThirdPartyPaymentType
import com.torlanix.web.WebViewWithControlsFragment
import routing.Destination
import d3.SalePageNavigator
import veltero.VelteRo
import app.launcher.ActivityDestination
import launcher.ActivityLauncher
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern
import app.cms.AppConfig
import app.cms.ShopPlatformType
import feature.MemberFeature
import payment.PaymentServiceType
import app.infomodule.InfoModuleType
import app.page.PageRoute
import app.router.link.RouteMetaDestination
import app.router.link.UrlResolver
import app.api3.ApiUrls
import app.util2.CrashlyticsLogger
import app.util2.EnumHelper
import app.util2.TelRoute
import app.firebase.DynamicLinkDestination
import app.common.ArrayUtils
import payment.pxpay.PXPayActionProvider
import app.minevel.LoginState
import app.nav.AppNavigator.createActivityDetailDestination
import app.nav.AppNavigator.createContentRedirectDestination
import app.nav.AppNavigator.createCustomPageDestination
import app.nav.AppNavigator.createHiddenProductPageDestination
import app.nav.AppNavigator.createHiddenSalePageDestination
import d3.SalePageNavigator.createInfoModuleDetailDestination as createInfoModuleDestination
import app.nav.AppNavigator.createInfoModuleListDestination
import app.nav.AppNavigator.createMainActivityDestination
import app.nav.AppNavigator.createNotifyTabDestination
import app.nav.AppNavigator.createProductPageDestination
import app.nav.AppNavigator.createShopServiceIntroDestination
import app.nav.AppNavigator.createIxroRixDetailDestination
import app.nav.AppNavigator.createIxroRixListDestination
import app.nav.AppNavigator.createTraceListTabDestinationAt
import app.nav.AppNavigator.createWebViewDestination
import app.nav.toIntSafely
import unnamed.BundleFactory
import app.modules.Router

class UrlRouter : Router {

    /**
     * Returns null for a null message, a missing or unknown TargetType name, or a type without a
     * branch. It also returns null whenever a branch throws an Exception, which is recorded rather
     * than passed on. CustomField1 is the routing value every branch uses.
     */
    override fun resolveNotifyMessage(notifyMessage: NotifyMessage?): Destination? {
        if (notifyMessage == null) {
            return null
        }

        try {
            val targetTypeName = notifyMessage.TargetType
            if (targetTypeName != null) {
                // The name must match a PageRoute constant. An unknown name returns null before
                // VelteRo is consulted, so VelteRo never sees a message whose type is outside
                // PageRoute.
                val targetType = EnumHelper.findByName(targetTypeName, PageRoute.values())
                    ?: return null

                val targetValue = notifyMessage.CustomField1

                // A route found by VelteRo takes precedence over every branch below, so the
                // ordinal table only handles messages VelteRo does not recognise.
                VelteRo.for_(notifyMessage).takeIf { !it.isEmpty() }?.also {
                    return RouteMetaDestination(it)
                }

                // the branches follow the declaration order of the target types
                return when (targetType.ordinal) {
                    2 -> {
                        createNotifyTabDestination(NotifyTabType.NormalMessage)
                    }

                    3 -> {
                        // A digits-only value opens a product page by number, e.g. " 123 " gives
                        // 123 after trimming. Any other value without whitespace or slashes, e.g.
                        // "abc-1", is taken as a hidden product id. A value containing a slash or
                        // inner whitespace matches neither test and yields null.
                        if (targetValue.trim().matches("(\\d+)".toRegex())) {
                            parseGroupInt("(\\d+)", 1, targetValue.trim()).takeIf {
                                isValidId(it)
                            }?.also {
                                return createProductPageDestination(it)
                            }
                        } else if (targetValue.trim().matches("([\\d\\S&&[^/]]+)".toRegex())) {
                            // URI.create throws IllegalArgumentException on characters a URI may
                            // not hold, and the outer catch turns that into null. Otherwise the
                            // first slash-free run of the path becomes the hidden id.
                            val url = URI.create(targetValue.trim())
                            val path = url.getPath()
                            val pattern = Pattern.compile("([\\d\\S&&[^/]]+)")
                            val matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                return createHiddenProductPageDestination(matcher.group())
                            }
                        }
                        null
                    }

                    6 -> {
                        (createMainActivityDestination() as ActivityDestination).apply {
                            publicCategoryList = true
                        }
                    }
                    8 -> {
                        // The value is appended as the path of a fixed short-link base URL and
                        // opened in a web view.
                        createWebViewDestination("https://goo.gl/$targetValue")
                    }
                    28 -> {
                        SalePageNavigator.createHotSalePageListDestination()
                    }
                    61 -> {
                        // This type gives no destination, the same result as the else branch.
                        null
                    }
                    12 -> {
                        // The lowercased PageRoute name is passed as the module type string. The
                        // three info-module branches differ only in the feature title.
                        createInfoModuleDestination(
                            targetType.name.lowercase(Locale.getDefault()),
                            targetValue.toIntSafely(),
                            AppConfig.getFeatureTitle(MemberFeature.Article)
                        )
                    }
                    13 -> {
                        createInfoModuleDestination(
                            targetType.name.lowercase(Locale.getDefault()),
                            targetValue.toIntSafely(),
                            AppConfig.getFeatureTitle(MemberFeature.Video)
                        )
                    }
                    14 -> {
                        createInfoModuleDestination(
                            targetType.name.lowercase(Locale.getDefault()),
                            targetValue.toIntSafely(),
                            AppConfig.getFeatureTitle(MemberFeature.Album)
                        )
                    }
                    30 -> {
                        // Only the keyword is set: the six other filters are empty strings and the
                        // tag list is empty. This matches what resolveUrl builds for a search URL
                        // that carries no filters.
                        val argument = SearchResultFragmentArgument(
                            targetValue, "", "", "", "", "", "", ArrayList()
                        )
                        val bundle = Bundle()
                        // resolveUrl stores its search argument under the same bundle key.
                        bundle.putParcelable("com.torlanix.search.result.ARG", argument)
                        ActivityLauncher.forFragment(SearchResultFragment::class.java).also {
                            it.arguments = bundle
                        }
                    }
                    31 -> {
                        createInfoModuleListDestination(InfoModuleType.Article, AppConfig.getFeatureTitle(MemberFeature.Article))
                    }
                    32 -> {
                        createInfoModuleListDestination(InfoModuleType.Video, AppConfig.getFeatureTitle(MemberFeature.Video))
                    }
                    33 -> {
                        createInfoModuleListDestination(InfoModuleType.Album, AppConfig.getFeatureTitle(MemberFeature.Album))
                    }
                    34 -> {
                        // Integer.valueOf throws NumberFormatException for a non-numeric value,
                        // which the outer catch records and turns into null.
                        SalePageNavigator.createPromotionDetailDestination(Integer.valueOf(targetValue), false)
                    }
                    35 -> {
                        SalePageNavigator.createPromotionListDestination()
                    }
                    36 -> {
                        val bundle = Bundle()
                        bundle.putInt("activityId", targetValue.toIntSafely())
                        ActivityDestination().apply {
                            activityClass = ActivityDetailActivity::class.java
                            arguments = bundle
                        }
                    }
                    // All eight types share one redirect handler that receives the raw value.
                    50, 51, 56, 57, 60, 53, 54, 55 -> {
                        SalePageNavigator.createRedirectDestination(targetValue)
                    }
                    52 -> {
                        val paymentType = ThirdPartyPaymentType.JKOPay
                        val bundle = Bundle()
                        // The payment type is stored by its enum name, and the raw value is passed
                        // on unchanged as the redirect data.
                        bundle.putString("com.torlanix.thirdpartypaymentredirect.type", paymentType.name)
                        bundle.putString("com.torlanix.thirdpartypaymentredirect.data", targetValue)
                        createContentRedirectDestination(ThirdPartyPaymentRedirectFragment::class.java, bundle)
                    }
                    42 -> {
                        // A value that resolveUrl cannot map, including one on a host outside the
                        // shop's hosts, opens in a web view instead.
                        resolveUrl(targetValue) ?: createWebViewDestination(targetValue)
                    }
                    43 -> {
                        PxStoreConfig(AppContextHolder.context).let {
                            // When the PX store configuration says this page needs a store chosen
                            // first, the store selector opens at tab index 0 with the page id from
                            // that same configuration. Otherwise the value opens as a custom page
                            // name, the same choice resolveUrl's /page/ branch makes.
                            if (it.needsStoreSelection(targetValue)) {
                                SalePageNavigator.createSelectorRetailStoreDestination(
                                    SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes(),
                                    0,
                                    it.getPageId(targetValue)
                                )
                            } else {
                                createCustomPageDestination(targetValue)
                            }
                        }
                    }
                    44 -> {
                        createHiddenSalePageDestination(targetValue)
                    }
                    45 -> {
                        // As with the promotion detail branch, a non-numeric value ends in the
                        // outer catch.
                        SalePageNavigator.createPromotionEngineDestination(Integer.valueOf(targetValue), false)
                    }
                    else -> {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // Any Exception thrown above is recorded, and the method falls through to null. The
            // same null is returned when TargetType is null.
            CrashlyticsLogger.getInstance().recordException2(e)
        }
        return null
    }

    /**
     * Picks a branch with InfoModuleType, not PageRoute, matched against targetInfo.targetType.
     * index is used only for the service-intro page. Only NumberFormatException and
     * IllegalArgumentException become null here; other exceptions reach the caller.
     */
    override fun resolveLayoutTemplate(layout: LayoutTemplateData, index: Int): Destination? {
        return try {
            val targetType = EnumHelper.findByName(layout.targetInfo.targetType, InfoModuleType.values())
                ?: return null

            // VelteRo is asked only after the type name is found, so an unknown type returns null
            // even if VelteRo has a route for the entry.
            VelteRo.for_(layout)?.takeIf {
                !it.isEmpty()
            }?.also {
                return RouteMetaDestination(it)
            }

            // the branches follow the declaration order of the target types
            when (targetType.ordinal) {
                // parseInt throws NumberFormatException for a non-numeric targetId, and the catch
                // below turns it into null.
                0 -> createProductPageDestination(Integer.parseInt(layout.targetInfo.targetId))
                3 -> createMainActivityDestination()
                4 -> {
                    if (layout.link != null) {
                        var uri: URI? = null
                        try {
                            uri = URI.create(layout.link)
                        } catch (e: IllegalArgumentException) {
                            // an unparsable link is still routed as it is
                        }
                        // A link without a host, such as "/page/x", is made absolute on the
                        // default host. The assignment overwrites layout.link, so the caller's
                        // object keeps the rewritten value.
                        if (uri != null && uri.host == null) {
                            layout.link = "http://${AppConfig.getDefaultHost()}${layout.link}"
                        }
                        // uri still holds the parse of the original link. The referral check below
                        // therefore runs only for links that named a host from the start; relative
                        // links skip it even after being made absolute.
                        if (uri != null && uri.host != null) {
                            val refPattern = "http://(${AppConfig.getShopHost()}|${AppConfig.getShopAlternateHost()}|${AppConfig.getDefaultHost()})/ref/(\\d+)(/{0,1}|/.*)"
                            if (layout.link.matches(refPattern.toRegex())) {
                                val matcher = Pattern.compile(refPattern).matcher(layout.link)
                                while (matcher.find()) {
                                    // a referral link of another shop opens the home page
                                    if (matcher.group(2) != AppConfig.getShopId().toString()) {
                                        return createMainActivityDestination()
                                    }
                                }
                            }
                        }
                        // A link that resolveUrl cannot map opens in a web view.
                        resolveUrl(layout.link) ?: createWebViewDestination(layout.link)
                    } else {
                        // Without a link, the position of the layout entry picks the service-intro
                        // page.
                        createShopServiceIntroDestination(index)
                    }
                }
                7 -> {
                    // The three info-module branches differ only in the feature title. The module
                    // type string is the lowercased InfoModuleType name.
                    val parseInt = Integer.parseInt(layout.targetInfo.targetId)
                    SalePageNavigator.createInfoModuleDetailDestination(
                        targetType.name.lowercase(Locale.getDefault()),
                        parseInt,
                        AppConfig.getFeatureTitle(MemberFeature.Article)
                    )
                }
                8 -> {
                    val parseInt = Integer.parseInt(layout.targetInfo.targetId)
                    SalePageNavigator.createInfoModuleDetailDestination(
                        targetType.name.lowercase(Locale.getDefault()),
                        parseInt,
                        AppConfig.getFeatureTitle(MemberFeature.Video)
                    )
                }
                9 -> {
                    val parseInt = Integer.parseInt(layout.targetInfo.targetId)
                    SalePageNavigator.createInfoModuleDetailDestination(
                        targetType.name.lowercase(Locale.getDefault()),
                        parseInt,
                        AppConfig.getFeatureTitle(MemberFeature.Album)
                    )
                }
                12 -> {
                    if (layout.link != null) {
                        var uri: URI? = null
                        try {
                            uri = URI.create(layout.link)
                        } catch (e: IllegalArgumentException) {
                            // an unparsable link is still routed as it is
                        }
                        // Same host normalisation as branch 4, but without the referral check, and
                        // a missing link gives null instead of the intro page.
                        if (uri != null && uri.host == null) {
                            layout.link = "http://${AppConfig.getDefaultHost()}${layout.link}"
                        }
                        resolveUrl(layout.link) ?: createWebViewDestination(layout.link)
                    } else {
                        null
                    }
                }
                13 -> SalePageNavigator.createHotSalePageListDestination()
                // Integer.valueOf failures here are NumberFormatExceptions, which the catch below
                // turns into null.
                15 -> SalePageNavigator.createPromotionDetailDestination(Integer.valueOf(layout.targetInfo.targetId), false)
                16 -> SalePageNavigator.createPromotionListDestination()
                17 -> createActivityDetailDestination(Integer.valueOf(layout.targetInfo.targetId))
                18 -> SalePageNavigator.createPromotionEngineDestination(Integer.valueOf(layout.targetInfo.targetId), false)
                else -> null
            }
        } catch (e: NumberFormatException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Returns null for a null url, for a url that cannot be decoded or parsed, for a host outside
     * the shop's hosts, or for a path no branch maps. The pattern table is ordered and the first
     * match decides, even when that branch then returns nothing.
     */
    override fun resolveUrl(url: String?): Destination? {
        if (url == null) {
            return null
        }

        // Phone links are handled before the router initialisation check, so they work even when
        // VelteRo has not been set up.
        if (url.startsWith("tel:")) {
            return TelRoute(url)
        }

        // Every other link needs VelteRo to be initialised first, otherwise InitException is
        // thrown to the caller.
        if (!VelteRo.isBeenInitialize) {
            throw InitException("VelteRo::Init::Invoke init(context) first!")
        }
        // The instance is read under a lock on the VelteRo class, and the router is then used
        // outside the lock.
        val router = synchronized(VelteRo::class.java) {
            VelteRo.instance
        }

        // A VelteRo match is taken before any decoding or host check, so it applies whatever the
        // url's host.
        router.for_(url)
            .takeIf { !it.isEmpty() }
            ?.let { RouteMetaDestination(it) }
            ?.also {
                return it
            }

        val decodeUrlPath: String
        val urlPath = try {
            // The whole url is percent-decoded as UTF-8 and lowercased with the default locale, so
            // every path pattern below compares against lowercase text. A malformed escape makes
            // decode throw IllegalArgumentException, and the method returns null.
            decodeUrlPath = URLDecoder.decode(url, Charsets.UTF_8.name()).lowercase(Locale.getDefault())
            URL(decodeUrlPath)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        } catch (e: IllegalArgumentException) {
            return null
        }

        if (urlPath.path == null) {
            return null
        }

        // A url that contains the dynamic-link host anywhere in its text is passed on whole. This
        // happens before the host list below is checked.
        url.takeIf {
            it.contains(AppConfig.getDynamicLinkHost())
        }?.let {
            return DynamicLinkDestination(it)
        }

        // The host is the one the raw url names, as UrlUtils.isAllowedUrl checks it.
        if (runCatching { URL(url).host.lowercase(Locale.getDefault()) }.getOrNull() != urlPath.host) {
            return null
        }
        // The decoded host must be the shop host, the alternate host, the default host or a
        // non-empty custom host, or a subdomain of one of them. Anything else gives null.
        if (!(urlPath.host != null && isHostOf(urlPath.host, AppConfig.getShopHost())) &&
            !(urlPath.host != null && isHostOf(urlPath.host, AppConfig.getShopAlternateHost().lowercase(Locale.getDefault()))) &&
            !(urlPath.host != null && isHostOf(urlPath.host, AppConfig.getDefaultHost())) &&
            !(urlPath.host != null && AppConfig.getCustomHost().isNotEmpty() && isHostOf(urlPath.host, AppConfig.getCustomHost().lowercase(Locale.getDefault())))
        ) {
            return null
        }

        val path = urlPath.path
        // uri is parsed from the decoded, lowercased text, so query parameters read from it must
        // use lowercase names, as salepageid does. Branches that need the original case parse url
        // instead.
        val uri = Uri.parse(decodeUrlPath) ?: return null

        // A referral path for this shop's own id is handed to UrlResolver(2) with the raw url. For
        // shop id 12, "/ref/12", "/ref/12/" and "/v2/official/ref/12/x" match, but "/ref/123" does
        // not and continues to the table below.
        UrlResolver(2).let { resolver ->
            uri.path?.takeIf {
                Pattern.compile("/(ref|v2/official/ref)/${AppConfig.getShopId()}(/|/\\S*|)")
                    .matcher(it)
                    .matches()
            }?.also {
                return resolver.resolveUrl(url)
            }
        }

        when {
            // Numeric ids are tried before the hidden-id branch, which would also match digits.
            // parseGroupInt takes the first slash-prefixed number in the path, so
            // "/salepage/index/123/abc" gives 123.
            path.matches(".*/salepage/index/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/{0,1}", 1, path).also {
                    if (isValidId(it)) {
                        return createProductPageDestination(it)
                    }
                }
            }

            path.matches("(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)".toRegex()) -> {
                try {
                    // The path is read again from the raw url, so the hidden id keeps its original
                    // case and its percent escapes. The (?i) flag lets the pattern still match it.
                    val path = URL(url).path
                    val pattern = Pattern.compile("(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)")
                    val matcher = pattern.matcher(path)
                    if (matcher.find()) {
                        return createHiddenProductPageDestination(matcher.group(1))
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }
            }

            path.matches(".*/v2/salepagecomment/list(.*|)".toRegex()) -> {
                // The id comes from the lowercased uri, hence the lowercase parameter name. A
                // missing parameter passes null on to ApiUrls.
                val salepageId = uri.getQueryParameter("salepageid")
                Bundle().apply {
                    putString(
                        "com.torlanix.extra.url",
                        ApiUrls.getSalePageCommentListUrl(salepageId)
                    )
                }.also {
                    return createContentRedirectDestination(
                        ProductAllReviewFragment::class.java,
                        it
                    )
                }
            }

            path.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})".toRegex()) -> return createMainActivityDestination()
            path.matches("/shop/home/\\d+(/.*|)".toRegex()) -> return createMainActivityDestination()
            path.matches("/home/salepagecategory/\\d+(/.*|)".toRegex()) -> return createMainActivityDestination()
            // Branches that return null end the lookup, so later patterns never see these paths.
            path.matches(".*/salepagecategory/\\d+(/.*|)".toRegex()) -> return null
            path.matches(".*/coupon/detail/\\d+(/.*|)".toRegex()) -> return null
            path.matches(".*/coupon/list(/.*|)".toRegex()) -> return null
            // The first slash-prefixed number in the path is the module id. The article, video and
            // album branches differ only in the type string and the feature title.
            path.matches(".*/article/detail/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/{0,1}", 1, path).also {
                    if (isValidId(it)) {
                        return SalePageNavigator.createInfoModuleDetailDestination(
                            "article".lowercase(Locale.getDefault()),
                            it,
                            AppConfig.getFeatureTitle(MemberFeature.Article)
                        )
                    }
                }
            }

            path.matches(".*/video/detail/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/{0,1}", 1, path).also {
                    if (isValidId(it)) {
                        return SalePageNavigator.createInfoModuleDetailDestination(
                            "video".lowercase(Locale.getDefault()),
                            it,
                            AppConfig.getFeatureTitle(MemberFeature.Video)
                        )
                    }
                }
            }

            path.matches(".*/album/detail/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/{0,1}", 1, path).also {
                    if (isValidId(it)) {
                        return SalePageNavigator.createInfoModuleDetailDestination(
                            "album".lowercase(Locale.getDefault()),
                            it,
                            AppConfig.getFeatureTitle(MemberFeature.Album)
                        )
                    }
                }
            }

            path.matches(".*/search".toRegex()) -> {
                // The search url is decoded again from the raw text, not the lowercased copy, so
                // query names such as shopCategoryId keep their case. The same decode already
                // succeeded above; if the charset were unsupported, the raw url would be used
                // instead.
                var searchUrl: String = url
                try {
                    searchUrl = URLDecoder.decode(url, Charsets.UTF_8.name())
                } catch (unsupportedEncodingException: UnsupportedEncodingException) {
                    unsupportedEncodingException.toString()
                }
                // Filters written after "#!/f#" and HTML-escaped ampersands become ordinary query
                // separators. For example, "/search?q=shoe#!/f#order=price" yields q "shoe" and
                // order "price".
                val uri = Uri.parse(
                    searchUrl.replace(
                        "#!/f#",
                        "&"
                    ).replace(
                        "&amp;",
                        "&"
                    )
                )
                // Each missing parameter becomes an empty string.
                val searchKey: String = uri.getQueryParameter("q") ?: ""
                val categoryId: String = uri.getQueryParameter("shopCategoryId") ?: ""
                val order: String = uri.getQueryParameter("order") ?: ""
                val minPrice: String = uri.getQueryParameter("minPrice") ?: ""
                val maxPrice: String = uri.getQueryParameter("maxPrice") ?: ""
                val payType: String = uri.getQueryParameter("payType") ?: ""
                val shippingType: String = uri.getQueryParameter("shippingType") ?: ""
                val tags: String = uri.getQueryParameter("tags") ?: ""
                val tagSet = ArrayList<SelectedItemTag>()
                // Each comma-separated entry must contain word::word, and entries without that
                // shape are skipped. "color::red,x" yields one tag, and an absent tags parameter
                // yields an empty list because its single empty entry does not match.
                tags.split(",").forEach {
                    tagSet.add(
                        Pattern.compile("(\\w+)::(\\w+)").matcher(it).takeIf { matcher ->
                            matcher.find() && matcher.group(1) != null && matcher.group(2) != null
                        }?.run {
                            SelectedItemTag(group(1) ?: "", group(2) ?: "")
                        } ?: return@forEach
                    )
                }

                val argument = SearchResultFragmentArgument(
                    searchKey,
                    categoryId,
                    order,
                    minPrice,
                    maxPrice,
                    payType,
                    shippingType,
                    tagSet
                )
                val bundle = Bundle()
                bundle.putParcelable("com.torlanix.search.result.ARG", argument)
                // The argument goes under the same bundle key that the notification search branch
                // uses.
                return ActivityLauncher.forFragment(SearchResultFragment::class.java).also {
                    it.arguments = bundle
                }
            }

            path.matches(".*/cytero/list/giftecoupon.*".toRegex()) -> {
                return null
            }

            path.matches(".*/cytero/list/freeshippingecoupon.*".toRegex()) -> {
                return null
            }

            path.matches(".*/cytero/list/coupon.*".toRegex()) -> {
                return null
            }

            path.matches(".*/ecoupon/list(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/ecoupon/detail/\\d+(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/cytero/myecoupon/giftecoupon.*".toRegex()) -> {
                return null
            }

            path.matches(".*/cytero/myecoupon/freeshippingecoupon.*".toRegex()) -> {
                return null
            }

            path.matches(".*/cytero/myecoupon(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/cytero/ecouponhistory(/.*|)".toRegex()) -> {
                return null
            }

            // Both ranking branches open the same list; this one matches only paths that start
            // with /hotsaleranking/.
            path.matches("/hotsaleranking/\\w+(/.*|)".toRegex()) -> {
                return SalePageNavigator.createHotSalePageListDestination()
            }

            path.matches(".*/hotsaleranking(/.*|)".toRegex()) -> {
                return SalePageNavigator.createHotSalePageListDestination()
            }

            path.matches(".*/promotion/detail/\\d+(/.*|)".toRegex()) -> {
                // -999 from parseGroupInt means no number was found. Any other value, including 0,
                // opens the promotion.
                parseGroupInt("/(\\d+)/{0,1}", 1, path).takeIf { it != -999 }?.also {
                    return SalePageNavigator.createPromotionDetailDestination(it, false)
                }
            }

            path.matches(".*/page/([\\d\\S&&[^/]]+)(/.*|)".toRegex()) -> {
                try {
                    // The page name comes from the raw url's path, keeping its original case. The
                    // store-selection choice is the same one the notification branch makes for
                    // custom pages.
                    val path = URL(url).path
                    val pattern = Pattern.compile(".*/page/([\\d\\S&&[^/]]+)(/.*|)")
                    val matcher = pattern.matcher(path)
                    if (matcher.find()) {
                        val pageName = matcher.group(1)
                        return PxStoreConfig(AppContextHolder.context).let { config ->
                            if (config.needsStoreSelection(pageName)) {
                                SalePageNavigator.createSelectorRetailStoreDestination(
                                    SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes(),
                                    0,
                                    config.getPageId(pageName)
                                )
                            } else {
                                createCustomPageDestination(pageName)
                            }
                        }
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }
            }

            path.matches(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)".toRegex()) -> {
                try {
                    // Hidden sale page ids are likewise read from the raw path, so they keep their
                    // case.
                    val path = URL(url).path
                    val pattern = Pattern.compile(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)")
                    val matcher = pattern.matcher(path)
                    if (matcher.find()) {
                        return createHiddenSalePageDestination(matcher.group(1))
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }
            }

            path.matches(".*/storelist/\\d+(/.*|)".toRegex()) -> {
                return null
            }

            // An empty path, "/", "/v2/official" and "/v2/official/" all open the home page.
            path.matches("(/v2/official/{0,1}|/{0,1})".toRegex()) -> return createMainActivityDestination()
            path.matches(".*/articledetail/\\d+/\\d+(/.*|)".toRegex()) -> {
                // With two numbers, the id is the second number of the first /n/m pair, e.g.
                // "/articledetail/3/45" gives 45.
                parseGroupInt("/(\\d+)/(\\d+)/{0,1}", 2, path).also {
                    if (isValidId(it)) {
                        return SalePageNavigator.createInfoModuleDetailDestination(
                            "article".lowercase(Locale.getDefault()),
                            it,
                            AppConfig.getFeatureTitle(MemberFeature.Article)
                        )
                    }
                }
            }

            path.matches(".*/videodetail/\\d+/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/(\\d+)/{0,1}", 2, path).also {
                    if (isValidId(it)) {
                        return SalePageNavigator.createInfoModuleDetailDestination(
                            "video".lowercase(Locale.getDefault()),
                            it,
                            AppConfig.getFeatureTitle(MemberFeature.Video)
                        )
                    }
                }
            }

            path.matches(".*/albumdetail/\\d+/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/(\\d+)/{0,1}", 2, path).also {
                    if (isValidId(it)) {
                        return SalePageNavigator.createInfoModuleDetailDestination(
                            "album".lowercase(Locale.getDefault()),
                            it,
                            AppConfig.getFeatureTitle(MemberFeature.Album)
                        )
                    }
                }
            }

            path.matches(".*/infomodulelist.*".toRegex()) -> {
                return when {
                    // These checks run on the whole decoded, lowercased url, query included,
                    // rather than on the path. When none of them matches, the general module list
                    // page opens.
                    decodeUrlPath.matches(".*/articlelist(/?.*|)".toRegex()) -> createInfoModuleListDestination(
                        InfoModuleType.Article,
                        AppConfig.getFeatureTitle(MemberFeature.Article)
                    )
                    decodeUrlPath.matches(".*/albumlist(/?.*|)".toRegex()) -> createInfoModuleListDestination(
                        InfoModuleType.Album,
                        AppConfig.getFeatureTitle(MemberFeature.Album)
                    )
                    decodeUrlPath.matches(".*/videolist(/?.*|)".toRegex()) -> createInfoModuleListDestination(
                        InfoModuleType.Video,
                        AppConfig.getFeatureTitle(MemberFeature.Video)
                    )
                    else -> SalePageNavigator.createInfoModuleListPageDestination()
                }
            }

            path.matches(".*/activity/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/{0,1}", 1, path).also {
                    if (isValidId(it)) {
                        return createActivityDetailDestination(it)
                    }
                }
            }

            path.matches(".*/telrinex/tradesorderlist(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/question/customerservicecenter(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/question/questioninsert/0".toRegex()) -> {
                return null
            }

            path.matches(".*/vipmember(/|)".toRegex()) -> {
                return null
            }

            path.matches(".*/vipmember/index(/|)".toRegex()) -> {
                return null
            }

            path.matches(".*/vipmember/profile(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/loyaltypoint/ecouponlist(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/loyaltypoint/index(/.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/promotion/list(/.*|)".toRegex()) -> {
                return SalePageNavigator.createPromotionListDestination()
            }

            path.matches(".*/storedetail/\\d+/\\d+(/.*|)".toRegex()) -> {
                // The second number of the first /n/m pair is the store id, stored as an Int under
                // the shop-detail key.
                parseGroupInt("/(\\d+)/(\\d+)/{0,1}", 2, path).also {
                    if (isValidId(it)) {
                        val bundle = bundleOf("com.torlanix.pelsato.shopDetail" to it)
                        return ActivityLauncher.forFragment(O2OStoreDetailFragment::class.java).also { launcher ->
                            launcher.arguments = bundle
                        }
                    }
                }
            }

            path.matches(".*/shoppingcart/index.*".toRegex()) -> {
                return SalePageNavigator.createShoppingCartDestination()
            }

            path.matches(".*/frontline/sendtocart".toRegex()) -> {
                // The code is read from the raw url, because the lowercased uri would no longer
                // carry the camel-case parameter name. With a cached account, the send-to-cart
                // destination gets the code; without one, a scheme destination built from a string
                // resource carries the same bundle.
                val sendToCartCode = Uri.parse(url).getQueryParameter("sendToCartCode")
                val bundle = Bundle().apply {
                    putString("sendToCartCode", sendToCartCode)
                }
                return if (ArrayUtils.hasCachedAccount()) {
                    SalePageNavigator.createSendToCartDestination(bundle)
                } else {
                    SalePageNavigator.createSchemeDestination(
                        null,
                        AppContextHolder.context.getString(StringRes2.scheme_shoppingcart),
                        bundle
                    )
                }
            }

            path.matches(".*/promotionengine/detail/\\d+(/.*|)".toRegex()) -> {
                parseGroupInt("/(\\d+)/{0,1}", 1, path).takeIf {
                    it != -999
                }?.also {
                    return SalePageNavigator.createPromotionEngineDestination(it, false)
                }
            }

            path.matches(".*/v2/vipmember/customlinkrelay.*".toRegex()) -> {
                return null
            }

            path.matches(".*/v2/activity/relay.*".toRegex()) -> {
                val shopId = Uri.parse(url).getQueryParameter("shopId")
                // Opens the PX web page only when shopId equals this shop's id and the platform is
                // PX; otherwise the branch ends and null is returned. A non-numeric shopId makes
                // parseInt throw NumberFormatException out of this method.
                if (shopId != null && AppConfig.getShopId() == Integer.parseInt(shopId) && AppConfig.shopPlatformType == ShopPlatformType.PX) {
                    val bundle = Bundle().apply {
                        putString("com.torlanix.extra.url", url)
                    }
                    return createContentRedirectDestination(
                        PxWebViewActivityPageFragment::class.java,
                        bundle
                    )
                }
            }

            path.matches(".*/v2/shop/customlinkrelay.*".toRegex()) -> {
                // type is read from the raw url and must equal the lowercased PXPay name exactly.
                // Any other type, or a missing one, gives null.
                return Uri.parse(url).getQueryParameter("type")?.takeIf {
                    val payType = PaymentServiceType.PXPay
                    payType.name.lowercase(Locale.getDefault()) == it
                }?.let {
                    DynamicLinkDestination(PXPayActionProvider())
                }
            }

            path.matches(".*/v2/partialpickup/(receiverelay|redirectrelay).*".toRegex()) -> {
                return null
            }

            path.matches(".*/fsevent/\\d+/(.*|)".toRegex()) -> {
                return null
            }

            path.matches(".*/v2/gamemodule/\\d+/(.*|)".toRegex()) -> {
                val bundle = BundleFactory.ofString("com.torlanix.extra.url", url)
                // The raw url opens in a web view with controls only when no account is cached;
                // with one, the result is null.
                return if (ArrayUtils.hasCachedAccount()) {
                    null
                } else {
                    SalePageNavigator.createFragmentDestination(WebViewWithControlsFragment::class.java.getName(), bundle)
                }
            }

            path.matches(".*/myaccount/locationBooks(/|)".toRegex()) -> {
                return null
            }

            path.matches(".*/V2/Invoice/InvoiceDetail/.*".toRegex()) -> {
                return null
            }

            path.matches(".*/v2/location/bindingfavoritelocation.*".toRegex()) -> {
                return null
            }

            path.matches(".*/myaccount/privacy.*".toRegex()) -> {
                return createContentRedirectDestination(PrivacyFragment::class.java, Bundle())
            }

            path.matches(".*/catalog/collectionlist.*".toRegex()) -> {
                return createIxroRixListDestination()
            }

            path.matches(".*/catalog/collectiondetail.*".toRegex()) -> {
                // The first number in the path becomes the collection id string, with an empty
                // second argument.
                parseGroupInt("/(\\d+)/{0,1}", 1, path).takeIf {
                    it != -999
                }?.run {
                    return createIxroRixDetailDestination(
                        toString(),
                        ""
                    )
                }
            }

            path.matches(".*/tracesalepagelist/tracesalepagelist.*".toRegex()) -> {
                // The three trace-list paths open the same tabbed screen, at tabs 0, 1 and 2.
                return createTraceListTabDestinationAt(0)
            }

            path.matches(".*/v2/browsinghistory.*".toRegex()) -> {
                return createTraceListTabDestinationAt(1)
            }

            path.matches(".*/v2/backinstockalertlist.*".toRegex()) -> {
                return createTraceListTabDestinationAt(2)
            }

            path.matches(".*/tagcategory/([\\p{Lo}\\p{S},]+)".toRegex()) -> {
                // Accepts letters of the Lo category, symbols and commas, which can appear here
                // because the path was percent-decoded. Keys are split on commas and trailing
                // empty entries are dropped, so a path of only commas gives an empty array and the
                // branch yields null.
                Pattern.compile(".*/tagcategory/([\\p{Lo}\\p{S},]+)").matcher(path).takeIf { matcher ->
                    matcher.find()
                }?.run {
                    group(1).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                }?.takeIf {
                    it.isNotEmpty()
                }?.also {
                    val bundle = Bundle().apply {
                        putStringArray("com.torlanix.extra.tagCategoryKey", it)
                    }
                    return ActivityLauncher.forFragment(TagCategoryFragment::class.java).also { launcher ->
                        launcher.arguments = bundle
                    }
                }
            }

            path.matches(".*/newestsalepage(/.*|)".toRegex()) -> {
                return null
            }

            // The login pattern is tested only when LoginState.isEnabled() is true; otherwise such
            // paths go on to later branches.
            LoginState.isEnabled() && path.matches(".*(?i)login.*".toRegex()) -> {
                return null
            }

            path.matches(".*/myaccount/invitingfriends(.*)".toRegex()) -> {
                return null
            }

            path.matches(".*/myaccount/invitinghistory(.*)".toRegex()) -> {
                // The invite history fragment is launched without arguments.
                return ActivityLauncher.forFragment(InviteCodeRecordFragment::class.java)
            }

            // The path pattern already requires digits, so the parseGroupInt test only rules out
            // the -999 result.
            path.matches("/shop/\\d+/{0,1}".toRegex())
                && parseGroupInt("/(\\d+)/{0,1}", 1, path).takeIf {
                      it != -999
                  } != null -> {
                return createMainActivityDestination()
            }
        }

        // Reached when no branch matches, or when the matching branch does not return.
        return null
    }

    /**
     * Matches the host itself or any subdomain, for example "m.shop.example" for "shop.example";
     * an empty expected host never matches. A port on the expected host (a local server's) is not
     * part of the name.
     */
    private fun isHostOf(host: String, expected: String): Boolean =
        expected.substringBefore(':').let { it.isNotEmpty() && (host == it || host.endsWith(".$it")) }

    companion object {
        private val TAG: String = UrlRouter::class.java.toString()

        /**
         * Returns the given group of the first match as a number, or -999 when nothing matches.
         */
        @JvmStatic
        fun parseGroupInt(expression: String, groupNo: Int, source: String): Int {
            // find looks for the first match anywhere in source, not for a match of the whole
            // string, so ("/(\\d+)/{0,1}", 1, "/a/12/34") gives 12. A matched group that is not a
            // number, or is too large for Int, makes toInt throw NumberFormatException to the
            // caller.
            Pattern.compile(expression)
                .matcher(source)
                .takeIf { matcher ->
                    matcher.find()
                }?.also {
                    it.group(groupNo).toInt()
                    return it.group(groupNo).toInt()
                }
            // -999 is the only "not found" value; callers test for it with isValidId or by direct
            // comparison.
            return -999
        }

        /**
         * Only -999 is invalid, so 0 and negative numbers count as valid ids.
         */
        @JvmStatic
        fun isValidId(value: Int): Boolean = value != -999
    }
}
