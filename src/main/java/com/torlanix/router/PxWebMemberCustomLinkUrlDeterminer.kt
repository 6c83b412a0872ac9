/*
 * Opens the member custom-link relay URL in the in-app web page, but only for this shop on the PX
 * platform. matches checks just the allowed-URL rule and the path. route makes the final decision
 * from the shopId query parameter and the platform type.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import app.cms.AppConfig
import app.cms.ShopPlatformType
import app.router4.openWebPageWithBundle
import app.util2.UrlUtils
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

internal object PxWebMemberCustomLinkUrlDeterminer : UrlDeterminer() {
    private val urlPattern: Regex = Regex(
        pattern = ".*/v2/vipmember/customlinkrelay.*",
        option = RegexOption.IGNORE_CASE
    )

    override fun route(url: String, context: Context): RouteMeta? {
        // A missing shopId parameter yields null and no route; an empty or non-numeric value also
        // yields no route.
        val shopId = Uri.parse(url).getQueryParameter("shopId")
        // For example, "?shopId=12" opens the page when the app's shop id is 12 and the platform
        // is PX. "?shopId=13" returns null, so a URL that matched can still yield no route.
        if (shopId != null &&
            AppConfig.getShopId() == shopId.toIntOrNull() &&
            AppConfig.shopPlatformType == ShopPlatformType.PX
        ) {
            return openWebPageWithBundle(
                targetDestination = "com.torlanix.base.router.args.PxWebWithControlFragment",
                bundle = PxWebFragmentArgs(url).toBundle()
            )
        }
        return null
    }

    override fun matches(url: String): Boolean {
        return UrlUtils.isAllowedUrl(url) && matchesUrlPath(url, urlPattern)
    }
}
