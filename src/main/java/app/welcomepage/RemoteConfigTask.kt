/*
 * Applies fetched remote config to AppConfig: the session-manager flag is always set, while
 * session-management fields go to the settings store only when present.
 */
package app.welcomepage

import app.cms.AppConfig

internal suspend fun WelcomePageViewModel.runRemoteConfigTask() {
    val result = repo.fetchRemoteConfig()
    val enabled = result.enabled
    val sessionManagement = result.sessionManagement

    AppConfig.isSessionManagerEnabled = enabled
    val settings = AppConfig.settingsStore
    // A null section leaves all earlier settings values untouched.
    sessionManagement?.let {
        settings.isSessionEnabled = it.isSessionEnabled
        settings.isSsoEnabled = it.isSsoEnabled
        settings.isCrmEnabled = it.isCrmEnabled
        settings.isShopStatusEnabled = it.isShopStatusEnabled
        settings.isSsoStatusEnabled = it.isSsoStatusEnabled
        settings.checkItems = it.checkItems()
    }
}
