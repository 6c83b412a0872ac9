package com.torlanix.module.promotion

import app.modules.ModuleProvider
import app.modules.PromotionModule
import com.google.auto.service.AutoService
import com.torlanix.module.promotion.ui.list.PromotionListFragment

/**
 * The promotion module: registered as a ModuleProvider service, so that ModuleRegistry finds it
 * and the home tab and the sidebar can open its promotion list page.
 */
@AutoService(ModuleProvider::class)
class PromotionModuleProvider : ModuleProvider, PromotionModule {

    /** The sidebar names its pages by fragment class name, so the list page's name is the tag. */
    override fun getTagText(): String = PromotionListFragment::class.java.name

    override fun getPromotionListFragmentName(): String = PromotionListFragment::class.java.name
}
