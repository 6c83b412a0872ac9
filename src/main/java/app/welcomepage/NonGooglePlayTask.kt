/*
 * Copies the fetched non-Google-Play app version, update time and flag into NonGooglePlaySettings,
 * but only when adult censor settings are enabled; otherwise it returns before any fetch.
 */
package app.welcomepage

import app.common.AdultCensorSettings
import app.settings.NonGooglePlaySettings
import com.torlanix.data.model.censor.NonGooglePlay

internal suspend fun WelcomePageViewModel.runNonGooglePlayTask() {
    if (!AdultCensorSettings.instance.isEnabled) return
    val result: NonGooglePlay = repo.fetchNonGooglePlayInfo()
    val settings = NonGooglePlaySettings.getInstance(repo.context)
    settings.appVersion = result.appVersion
    settings.updateTime = result.updateTime
    settings.isNonGooglePlay = result.isNonGooglePlay
}
