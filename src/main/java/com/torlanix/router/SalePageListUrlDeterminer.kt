package com.torlanix.router

import android.content.Context
import androidx.core.net.toUri
import app.cms.AppConfig
import app.nav.UrlUtils.parseCategorySortMode
import app.nav.UrlUtils.unescapeAmpersand
import routing.AppRouter
import app.page.SalePageListFilter
import app.router4.openContentRedirect
import app.util2.StringUtils
import app.util2.UrlUtils
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

object SalePageListUrlDeterminer : UrlDeterminer() {

    /**
     * The numeric id must end the path or be followed by "/" or "?". For example,
     * ".../salepagecategory/12?m=s" yields 12.
     */
    private val pattern = Regex(""".*/salepagecategory/(?<id>\d+)(?:[/?].*|)""", RegexOption.IGNORE_CASE)

    override fun determine(target: String, context: Context): RouteMeta? {
        // The filter and sort mode are read from the normalized URL without percent-decoding.
        val newUrl = unescapeAmpersand(StringUtils.normalizeUrl(target))
        val decodedUrl = try {
            // The product filter query is read from a fully decoded copy, so encoded commas and
            // colons in tags become separators.
            URLDecoder.decode(target, StandardCharsets.UTF_8.name())
        } catch (e: UnsupportedEncodingException) {
            "Url String Decode error: $e"
            // On a decode failure the raw target is used unchanged.
            target
        }
        val decodedNewUrl = unescapeAmpersand(decodedUrl)

        val categoryId = RouteUrlMatcher.urlPathToNumberId(target, pattern)?.toIntOrNull()
        val salePageListFilter: SalePageListFilter? = newUrl.toUri()?.let {
            // The "m" parameter must be the lowercase enum name. Any other value, or a missing
            // one, leaves the filter null.
            when (it.getQueryParameter("m")) {
                SalePageListFilter.b.toString().lowercase() -> SalePageListFilter.b
                SalePageListFilter.l.toString().lowercase() -> SalePageListFilter.l
                SalePageListFilter.s.toString().lowercase() -> SalePageListFilter.s
                else -> null
            }
        }
        val sortMode = parseCategorySortMode(newUrl)?.orderType
        val salePageProductFilterArgument = decodedNewUrl.toUri()?.let {
            // An absent "tags" parameter gives an empty list. Absent price, pay and shipping
            // parameters become empty strings.
            val tagList: List<String> = it.getQueryParameter("tags")?.split(",") ?: listOf()
            val minPrice = it.getQueryParameter("minPrice") ?: ""
            val maxPrice = it.getQueryParameter("maxPrice") ?: ""
            val payType = it.getQueryParameter("payType") ?: ""
            val shippingType = it.getQueryParameter("shippingType") ?: ""

            val selectedItemTags = tagList.mapNotNull { tag ->
                val itemTagPattern = Pattern.compile("(\\w+)::(\\w+)")
                val matcher = itemTagPattern.matcher(tag)

                if (matcher.find() && matcher.group(1) != null && matcher.group(2) != null) {
                    SelectedItemTag(
                        typeName = matcher.group(1) ?: "",
                        tagName = matcher.group(2) ?: "",
                    )
                } else {
                    null
                }
            }

            SalePageProductFilterArgument(
                selectedItemTags = selectedItemTags,
                minPrice = minPrice,
                maxPrice = maxPrice,
                payTypes = payType,
                shippingTypes = shippingType,
            )
        }
        // Without a numeric category id no route is returned, even if the filters parsed.
        return categoryId?.let {
            AppRouter.openContentRedirect("com.torlanix.base.router.args.SalePageListFragment",
                SalePageListFragmentArgs(
                    false,
                    it,
                    CategoryType.Shop,
                    salePageListFilter,
                    sortMode,
                    productFilterArgument = salePageProductFilterArgument ?: SalePageProductFilterArgument(),
                ).toBundle(),
            )
        }
    }

    override fun check(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) && RouteUrlMatcher.matchesUrlPath(target, pattern) && !AppConfig.isMall
    }
}
