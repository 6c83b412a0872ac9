/*
 * Handles notification messages whose target type is a mall or shop sale page category. It opens
 * the sale page list for the category id held in CustomField1. check accepts both types outside
 * mall configuration, and determine picks the category type from the same TargetType.
 */
package com.torlanix.router

import android.content.Context
import app.cms.AppConfig
import determiner.RouteDeterminer
import routing.AppRouter
import app.page.PageRoute
import app.router4.openContentRedirect
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

internal object SalePageListNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun getRouteInterceptorKey() = NotifyMessage::class

    override fun determine(target: NotifyMessage, context: Context): RouteMeta {
        // Any route other than MallSalePageCategory becomes Shop. After check has passed, that can
        // only be ShopSalePageCategory.
        val type = if (PageRoute.from(target.TargetType) ==
            PageRoute.MallSalePageCategory
        ) {
            CategoryType.Mall
        } else {
            CategoryType.Shop
        }
        // CustomField1 is trimmed and then parsed, so " 42 " gives 42. A non-numeric or empty
        // value throws.
        val categoryId = target.CustomField1.trim().toInt()
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.SalePageListFragment",
            SalePageListFragmentArgs(
                categoryId = categoryId,
                categoryType = type,
            ).toBundle(),
        )
    }

    override fun check(target: NotifyMessage): Boolean {
        val pageRoute = PageRoute.from(target.TargetType)
        val result = pageRoute == PageRoute.MallSalePageCategory ||
            pageRoute == PageRoute.ShopSalePageCategory
        // Returns false in a mall-configured app even when the type matches.
        return result && !AppConfig.isMall
    }
}
