/*
 * Registers, through AutoService under ModuleProvider, a module starter that reports the hot sale
 * ranking fragment's class name and does nothing on initialize.
 */
package app.sidebar

import starter.ModuleStarter

import app.modules.ModuleProvider

import com.google.auto.service.AutoService
import com.torlanix.module.hotsale.HotSaleRankingFragment

@AutoService(ModuleProvider::class)
class HotSaleFragmentProvider : ModuleStarter {
    override fun getFragmentName(): String {
        return HotSaleRankingFragment::class.java.name
    }

    override fun initialize() {

    }
}
