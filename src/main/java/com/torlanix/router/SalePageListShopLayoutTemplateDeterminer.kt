/*
 * Turns a layout template whose target type is ShopSalePageCategory into a route to the sale page
 * list. It reads the category id, list mode and sort order the same way as the mall variant, but
 * passes no categoryType, so createSalePageListArgs uses its own default.
 */
package com.torlanix.router

import android.content.Context
import determiner.RouteDeterminer
import app.infomodule.InfoModuleType
import routing.AppRouter
import app.router4.createSalePageListArgs
import app.router4.getSalePageListPath
import app.router4.openContentRedirect
import app.util2.EnumHelper
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

internal object SalePageListShopLayoutTemplateDeterminer : RouteDeterminer<LayoutTemplateData>() {
    /**
     * Keys this determiner to LayoutTemplateData inputs, the same key used by the mall variant.
     */
    override fun getRouteInterceptorKey() = LayoutTemplateData::class

    override fun determine(target: LayoutTemplateData, context: Context): RouteMeta {
        // targetId must be a decimal integer string, or toInt throws.
        val categoryId = target.targetInfo.targetId.toInt()
        val filter = LayoutTemplateDeterminers.parseTargetType(target.targetInfo)
        // A null targetProperty leaves both filter and sort null.
        val orderType = LayoutTemplateDeterminers.parseCategoryType(target.targetInfo)
            ?.orderType

        return AppRouter.openContentRedirect(getSalePageListPath(),
            createSalePageListArgs(
                categoryId = categoryId,
                listMode = filter,
                sort = orderType,
            ),
        )
    }

    override fun check(target: LayoutTemplateData): Boolean {
        // Only ShopSalePageCategory matches. An unrecognised targetType makes check return false.
        return EnumHelper.valueOf(target.targetInfo.targetType, InfoModuleType.values()) ==
            InfoModuleType.ShopSalePageCategory
    }
}
