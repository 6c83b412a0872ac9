/*
 * Registered through AutoService as a ModuleProvider, it reports the list fragment's name as its
 * title and the recommend fragment's class name as its subtitle, and refresh replaces the shared
 * module configuration with a newly built one.
 */
package app.infomodule2

import app.di2.InfoModuleConfigHolder
import app.di2.ModuleImpl
import app.shared.LabelProvider
import com.google.auto.service.AutoService
import app.modules.ModuleProvider
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment

@AutoService(ModuleProvider::class)
class InfoModuleFragmentRegistrar : LabelProvider {

    override fun getTitle(): String {
        return InfoModuleListFragment.getFragmentName()
    }

    override fun getSubtitle(): String {
        return InfoModuleRecommendFragment::class.java.name
    }

    override fun refresh() {
        InfoModuleConfigHolder.instance = ModuleImpl.builder().build()
    }
}
