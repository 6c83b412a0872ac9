package com.torlanix.module.promotion

import app.modules.ModuleProvider
import app.modules.ModuleSource
import app.modules.PromotionModule
import com.google.auto.service.AutoService
import com.torlanix.module.promotion.router.PromotionRouterModule
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import veltero.RouterModule

/**
 * The promotion module: registered as a ModuleProvider service, so that ModuleRegistry finds it
 * and the home tab and the sidebar can open its promotion list page; its router module opens the
 * shop's promotion links.
 */
@AutoService(ModuleProvider::class)
class PromotionModuleProvider : ModuleProvider, PromotionModule, ModuleSource {

    /** The sidebar names its pages by fragment class name, so the list page's name is the tag. */
    override fun getTagText(): String = PromotionListFragment::class.java.name

    override fun getPromotionListFragmentName(): String = PromotionListFragment::class.java.name

    /** The promotion links' routes. */
    override fun getConfig(): RouterModule = PromotionRouterModule()
}
