/*
 * Groups the determiners that route layout templates and holds two helpers they share. The helpers
 * read a list mode and a sort order from fixed single-character positions of the target's
 * targetProperty string.
 */
package com.torlanix.router

import determiner.RouteDeterminer
import app.page.SalePageListFilter
import app.util2.EnumHelper
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.layout.LayoutTargetInfo

internal object LayoutTemplateDeterminers {

    val layoutDeterminers: List<RouteDeterminer<*>> = listOf(
        SalePageListMallLayoutTemplateDeterminer,
        SalePageListShopLayoutTemplateDeterminer,
        O2OLocationListShopLayoutTemplateDeterminer,
    )

    fun parseTargetType(targetInfo: LayoutTargetInfo?): SalePageListFilter? {
        return targetInfo?.targetProperty?.let {
            // Reads only the character at index 6, so a targetProperty shorter than 7 characters
            // throws here. A character that names no filter falls back to SalePageListFilter.s, so
            // a present property always yields a filter.
            val argumentText = it.substring(6, 7)
            var filter = EnumHelper.valueOf(argumentText, SalePageListFilter.values())
            if (filter == null) {
                filter = SalePageListFilter.s
            }
            filter
        }
    }

    fun parseCategoryType(targetInfo: LayoutTargetInfo?): SalePageOrderType? {
        val categoryType = targetInfo?.targetProperty?.let {
            // Reads only the character at index 2 and passes it to SalePageOrderType.valueOf. A
            // null targetInfo or targetProperty gives null instead.
            val categoryTypeText = it.substring(2, 3)
            SalePageOrderType.valueOf(categoryTypeText)
        }
        return categoryType
    }
}
