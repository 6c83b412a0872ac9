/*
 * Routes layout template entries whose target type resolves to InfoModuleType.LocationList to the
 * O2O location list. The shop id comes from the entry's targetId when it parses as an integer;
 * otherwise the app's default shop id is used.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import app.cms.AppConfig
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import app.infomodule.InfoModuleType
import app.router4.openContentRedirect
import routing.AppRouter
import app.util2.EnumHelper

internal object O2OLocationListShopLayoutTemplateDeterminer : RouteDeterminer<LayoutTemplateData>() {

    override fun getTargetClass(): KClass<LayoutTemplateData> {
        return LayoutTemplateData::class
    }

    override fun matches(target: LayoutTemplateData): Boolean {
        // The lookup result is nullable, and a null never equals LocationList, so such an entry is
        // not matched.
        val type: InfoModuleType? =
            EnumHelper.findByValue(
                target.targetInfo.targetType,
                InfoModuleType.values()
            )

        return type == InfoModuleType.LocationList
    }

    override fun getRouteMeta(target: LayoutTemplateData, context: Context): RouteMeta {
        // A null targetId and a non-numeric one such as "abc" both fall back to the default shop
        // id, while "123" yields 123.
        val shopId =
            target.targetInfo.targetId?.let {
                it.toIntOrNull()
            } ?: AppConfig.getDefaultShopId()

        return AppRouter.openContentRedirect("com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(shopId).toBundle(),
        )
    }
}
