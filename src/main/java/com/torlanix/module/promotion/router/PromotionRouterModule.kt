package com.torlanix.module.promotion.router

import android.content.Context
import app.router4.openContentRedirect
import app.util2.UrlUtils
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import determiner.RouteDeterminer
import routing.AppRouter
import veltero.RouteItem
import veltero.RouterModule
import veltero.VelteRo
import java.net.URI
import java.net.URL

/**
 * The promotion module's routes for the router: the shop's promotion links (a promotion's page,
 * a promotion-engine promotion's page, the promotion list) open the module's screens. A link is
 * the shop's when it is on the shop's hosts or is a bare path ("/promotion/list"), as the CMS
 * pages and the link resolver hand them on.
 */
class PromotionRouterModule : RouterModule() {

    override val urlDeterminers: List<RouteDeterminer<*>>
        get() = listOf(PromotionDetailUrlDeterminer, PromotionListUrlDeterminer)

    override fun getRouterBuilder(): List<RouteItem> =
        listOf(RouteItem(PROMOTE_ROUTE, PromoteActivity::class.java.name))

    companion object {
        const val PROMOTE_ROUTE = "com.torlanix.base.router.args.PromoteActivity"
        private const val PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId"

        /** The path of a shop link: a bare path, or the path of a URL on the shop's hosts; else null. */
        private fun shopPath(target: String): String? = try {
            when {
                target.startsWith("/") -> URI(target).path
                UrlUtils.isAllowedUrl(target) -> URL(target).path
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** "/promotion/detail/{id}" and "/promotionengine/detail/{id}" open the promotion page of {id}. */
    internal object PromotionDetailUrlDeterminer : UrlDeterminer() {
        private val pattern = Regex(""".*/promotion(?:engine)?/detail/(?<id>\d+)(?:/.*|)""", RegexOption.IGNORE_CASE)

        override fun check(target: String): Boolean = shopPath(target)?.let(pattern::matches) ?: false

        override fun determine(target: String, context: Context): RouteMeta? {
            val id = shopPath(target)?.let { pattern.matchEntire(it) }?.groups?.get("id")?.value?.toIntOrNull() ?: return null
            return VelteRo.instance.createRouteMeta(PROMOTE_ROUTE).apply { extras.putInt(PROMOTION_ID, id) }
        }
    }

    /** "/promotion/list" opens the promotion list. */
    internal object PromotionListUrlDeterminer : UrlDeterminer() {
        private val pattern = Regex(""".*/promotion/list(?:/.*|)""", RegexOption.IGNORE_CASE)

        override fun check(target: String): Boolean = shopPath(target)?.let(pattern::matches) ?: false

        override fun determine(target: String, context: Context): RouteMeta =
            AppRouter.openContentRedirect(PromotionListFragment::class.java.name)
    }
}
