/*
 * Turns a layout template whose target type is SalePageCategory into a route to the sale page
 * list. The category id, list mode and sort order come from the target info, and the category type
 * is fixed to Mall.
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
import com.torlanix.base.utils.CategoryType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

internal object SalePageListMallLayoutTemplateDeterminer : RouteDeterminer<LayoutTemplateData>() {
    /**
     * Keys this determiner to LayoutTemplateData inputs.
     */
    override fun getRouteInterceptorKey() = LayoutTemplateData::class

    override fun determine(target: LayoutTemplateData, context: Context): RouteMeta {
        // targetId must be a decimal integer string, or toInt throws.
        val categoryId = target.targetInfo.targetId.toInt()
        val filter = LayoutTemplateDeterminers.parseTargetType(target.targetInfo)
        // When targetProperty is null, both filter and sort are null and are passed on as such.
        // When targetProperty is shorter than 7 characters, parseTargetType throws before this
        // line runs.
        val orderType = LayoutTemplateDeterminers.parseCategoryType(target.targetInfo)
            ?.orderType

        return AppRouter.openContentRedirect(getSalePageListPath(),
            createSalePageListArgs(
                categoryId = categoryId,
                listMode = filter,
                sort = orderType,
                categoryType = CategoryType.Mall,
            ),
        )
    }

    override fun check(target: LayoutTemplateData): Boolean {
        // An unrecognised targetType does not equal SalePageCategory, so check returns false for
        // it.
        return EnumHelper.valueOf(target.targetInfo.targetType, InfoModuleType.values()) ==
            InfoModuleType.SalePageCategory
    }
}
