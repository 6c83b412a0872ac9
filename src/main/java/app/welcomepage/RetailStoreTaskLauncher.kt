/*
 * Adds one async task that loads the retail store configuration with the repository context, only
 * when AppConfig reports that the retail store feature is enabled.
 */
package app.welcomepage

import app.cms.AppConfig
import app.util2.AsyncCollector
import com.torlanix.px.PxStoreConfig

/**
 * 零售門市初始化：於 Retail Store 功能開放時載入門市設定。
 */
internal class RetailStoreTaskLauncher(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.async {
            if (AppConfig.isRetailStoreEnabled()) {
                PxStoreConfig(viewModel.repo.context).load()
            }
        }
    }
}
