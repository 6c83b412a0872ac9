/*
 * Maps a URL to an in-app Destination, or to null when the path is recognised but has no in-app
 * screen. The URL is lowercased and its path is offered to the VelteRo route table first. After
 * that, the path is tested against a fixed chain of patterns, most of them built by PathMatchers
 * from the shop ref path, a suffix and an optional "/v2/official" group. Numeric ids come from
 * extractIntGroup. The CMS custom, hidden and sale-page branches reparse the original URL, so
 * their captured ids keep their case. Paths that no branch accepts go to the main screen.
 */
package app.router.link

import android.net.Uri
import app.api3.ApiUrls
import app.dispatch.AppContextHolder
import com.torlanix.px.PxStoreConfig
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import app.cms.AppConfig
import routing.Destination
import app.infomodule.InfoModuleType
import feature.MemberFeature
import app.nav.AppNavigator
import veltero.VelteRo
import d3.SalePageNavigator
import app.util2.StringUtils
import java.util.Locale
import java.util.regex.Pattern

/**
 * Resolves a URL string into a Destination.
 * Paths that have no in-app destination resolve to null; unmatched paths resolve to the main screen.
 */
open class UrlResolver(@Suppress("UNUSED_PARAMETER") ignored: Int) {

    /**
     * Null comes back when the path can't be read, when a matched page has no in-app screen, or
     * when a matched path yields no id. DynamicLinkHandler treats null by opening the link
     * externally or in a web view.
     */
    open fun resolveUrl(url: String): Destination? {
        // Lowercasing makes the tests below ignore case: "/SalePage/12" is tested as
        // "/salepage/12".
        val lowerUrl = url.lowercase(Locale.getDefault())
        val uri = Uri.parse(lowerUrl) ?: return null
        // A URL whose parsed path is null, such as an opaque URI, ends here with null.
        val path = uri.path ?: return null

        // A non-empty route table entry takes precedence over every pattern below.
        val route = VelteRo.for_(path)
        if (!route.isEmpty()) return RouteMetaDestination(route)

        // Conditions are checked top to bottom and the first true one decides the result.
        return when {
            // --- Salepage ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/salepage/\\d+/{0,1}", "getWebPathRefShopSalePage()", path) -> {
                // The id is found with find() on a shorter pattern, so ".../salepage/123/" gives
                // 123. If no id is found, the whole method returns null rather than the main
                // screen.
                val salePageId = extractIntGroup("/salepage/(\\d+)/{0,1}", 1, path) ?: return null
                AppNavigator.createProductPageDestination(salePageId)
            }

            // --- Custom page ---
            StringUtils.matchesRegex(path, ApiUrls.getCmsCustomPageRegex()) -> {
                // Reparsing the untouched URL keeps the page id's case. Group 2 of the CMS regex
                // is taken as that id.
                val fullPath = Uri.parse(url).path ?: return null
                val m = Pattern.compile(ApiUrls.getCmsCustomPageRegex()).matcher(fullPath)
                // If the regex matched the lowercased path but not the original one, the result is
                // the main screen.
                if (m.find()) {
                    val pageId = m.group(2)
                    val context = AppContextHolder.appContext
                    // The store configuration decides from the page id whether this page opens the
                    // retail store selector instead. That selector gets the default tab types, 0
                    // and the store id mapped from the page id.
                    val config = PxStoreConfig(context)
                    when {
                        config.isRetailStore(pageId) ->
                            SalePageNavigator.createSelectorRetailStoreDestination(
                                SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes(), 0, config.getStoreId(pageId),
                            )
                        else ->
                            AppNavigator.createCustomPageDestination(pageId)
                    }
                } else {
                    AppNavigator.createMainActivityDestination()
                }
            }

            // --- Hidden page ---
            StringUtils.matchesRegex(path, ApiUrls.getCmsHiddenPageRegex()) -> {
                // Same two-step match as the custom page; group 2 is the hidden page id.
                val fullPath = Uri.parse(url).path ?: return null
                val m = Pattern.compile(ApiUrls.getCmsHiddenPageRegex()).matcher(fullPath)
                if (m.find()) {
                    AppNavigator.createHiddenSalePageDestination(m.group(2))
                } else {
                    AppNavigator.createMainActivityDestination()
                }
            }

            // --- Salepage by code ---
            StringUtils.matchesRegex(path, ApiUrls.getSalePageRegex()) -> {
                // Same two-step match with the sale page regex; group 2 is passed on as the hidden
                // product page's code.
                val fullPath = Uri.parse(url).path ?: return null
                val m = Pattern.compile(ApiUrls.getSalePageRegex()).matcher(fullPath)
                if (m.find()) {
                    AppNavigator.createHiddenProductPageDestination(m.group(2))
                } else {
                    AppNavigator.createMainActivityDestination()
                }
            }

            // --- Mall category: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder(), "/mallsalepagecategory/\\d+/{0,1}", "getWebPathRefShopMallCategory()", path) -> {
                // Null here marks a recognised path with no in-app screen, unlike the main-screen
                // fallback.
                null
            }

            // --- Shop category: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/shopsalepagecategory/\\d+/{0,1}", "getWebPathRefShopShopCategory()", path) -> {
                null
            }

            // --- Location list: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/locationlist/{0,1}", "getWebPathRefShopLocationList()", path) -> {
                null
            }

            // --- Coupon list: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/couponlist/{0,1}", "getWebPathRefShopCouponList()", path) -> {
                null
            }

            // --- Coupon detail: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/coupon/\\d+/{0,1}", "getWebPathRefShopCoupon()", path) -> {
                null
            }

            // --- Article detail ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/article/\\d+/{0,1}", "getWebPathRefShopArticle()", path) -> {
                val articleId = extractIntGroup("/article/(\\d+)/{0,1}", 1, path) ?: return null
                SalePageNavigator.createInfoModuleDetailDestination(
                    "article", articleId,
                    AppConfig.getFeatureTitle(MemberFeature.Article),
                )
            }

            // --- Video detail ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/video/\\d+/{0,1}", "getWebPathRefShopVideo()", path) -> {
                val videoId = extractIntGroup("/video/(\\d+)/{0,1}", 1, path) ?: return null
                SalePageNavigator.createInfoModuleDetailDestination(
                    "video", videoId,
                    AppConfig.getFeatureTitle(MemberFeature.Video),
                )
            }

            // --- Album detail ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/album/\\d+/{0,1}", "getWebPathRefShopAlbum()", path) -> {
                val albumId = extractIntGroup("/album/(\\d+)/{0,1}", 1, path) ?: return null
                SalePageNavigator.createInfoModuleDetailDestination(
                    "album", albumId,
                    AppConfig.getFeatureTitle(MemberFeature.Album),
                )
            }

            // --- Cytero detail: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/ecoupon/\\d+/{0,1}", "getWebPathRefShopCytero()", path) -> {
                null
            }

            // --- Cytero list: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/ecouponlist/{0,1}", "getWebPathRefShopCyteroList()", path) -> {
                null
            }

            // --- My cytero: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder(), "/myecoupon/{0,1}", "getWebPathRefShopMyCytero()", path) -> {
                null
            }

            // --- Hot sale daily → Ranking ---
            PathMatchers.matchesPathPattern(StringBuilder(), "/hotsaledaily/{0,1}", "getWebPathRefRankingDaily()", path) -> {
                SalePageNavigator.createHotSalePageListDestination()
            }

            // --- Hot sale weekly → Ranking ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/hotsaleweekly/{0,1}", "getWebPathRefRankingWeekly()", path) -> {
                SalePageNavigator.createHotSalePageListDestination()
            }

            // --- Promotion detail ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/promotion/\\d+/{0,1}", "getWebPathRegPromotion()", path) -> {
                val promoId = extractIntGroup("/promotion/(\\d+)/{0,1}", 1, path) ?: return null
                SalePageNavigator.createPromotionDetailDestination(promoId, false)
            }

            // --- Article list → InfoModuleList ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/articlelist/{0,1}", "getWebPathRegArticleList()", path) -> {
                // List screens take their title from AppConfig's feature title for the matching
                // member feature.
                AppNavigator.createInfoModuleListDestination(
                    InfoModuleType.Article,
                    AppConfig.getFeatureTitle(MemberFeature.Article),
                )
            }

            // --- Video list → InfoModuleList ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/videolist/{0,1}", "getWebPathRegVideoList()", path) -> {
                AppNavigator.createInfoModuleListDestination(
                    InfoModuleType.Video,
                    AppConfig.getFeatureTitle(MemberFeature.Video),
                )
            }

            // --- Album list → InfoModuleList ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/albumlist/{0,1}", "getWebPathRegAlbumList()", path) -> {
                AppNavigator.createInfoModuleListDestination(
                    InfoModuleType.Album,
                    AppConfig.getFeatureTitle(MemberFeature.Album),
                )
            }

            // --- Activity detail ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/activity/\\d+/{0,1}", "getWebPathRegActivity()", path) -> {
                val activityId = extractIntGroup("/activity/(\\d+)/{0,1}", 1, path) ?: return null
                AppNavigator.createActivityDetailDestination(activityId)
            }

            // --- Trades order list, question list, location reward point: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/tradesorderlist/{0,1}", "getWebPathRegTelriNexList()", path) -> {
                null
            }

            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/questionlist/{0,1}", "getWebPathRegQuestionList()", path) -> {
                null
            }

            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/locationrewardpoint/\\d+/{0,1}", "getWebPathRegLocationRewardPoint()", path) -> {
                null
            }

            // --- Promotion list ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/promotionlist/{0,1}", "getWebPathRegPromotionList()", path) -> {
                SalePageNavigator.createPromotionListDestination()
            }

            // --- Loyalty point, regular order: no destination ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/loyaltypoint", "getWebPathRegLoyaltyPoint()", path) -> {
                null
            }

            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/regularorder/{0,1}", "getWebPathRegRegularOrder()", path) -> {
                null
            }

            // --- Promotion engine ---
            PathMatchers.matchesPathPattern(StringBuilder("(/v2/official|)"), "/promotionengine/\\d+/{0,1}", "getWebPathRegPromotionEngine()", path) -> {
                val engineId = extractIntGroup("/promotionengine/(\\d+)/{0,1}", 1, path) ?: return null
                SalePageNavigator.createPromotionEngineDestination(engineId, false)
            }

            // --- Unknown → MainActivity ---
            else -> AppNavigator.createMainActivityDestination()
        }
    }

    /**
     * Returns the chosen group of the first find() match as an Int. It returns null when nothing
     * matches or that group took no part in the match. For example, ("/video/(\\d+)/{0,1}", 1,
     * "/x/video/77/") gives 77. A digit run beyond Int range makes toInt throw
     * NumberFormatException instead of returning null.
     */
    open fun extractIntGroup(regex: String, group: Int, input: String): Int? {
        val m = Pattern.compile(regex).matcher(input)
        return if (m.find()) m.group(group)?.toInt() else null
    }
}
