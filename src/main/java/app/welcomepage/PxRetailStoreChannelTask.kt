/*
 * Fetches retail store channels and, when the feature is enabled, saves a non-empty result as JSON
 * in the app settings preferences.
 */
package app.welcomepage

import app.cms.AppConfig
import app.settings.AppSettings
import com.google.gson.Gson

internal suspend fun WelcomePageViewModel.runPxRetailStoreChannelTask() {
    val result = repo.fetchPxRetailStoreChannels()
    // The fetch has already run at this point, so the request is made even when the feature is
    // off.
    if (!AppConfig.isPxRetailStoreEnabled) {
        return
    }

    val appSettings = lazy { AppSettings(repo.context) }.value
    // Throws only when both the fetched list and the stored channels are empty; for example, an
    // empty fetch with two stored channels neither writes nor throws.
    if (!result.isEmpty() || appSettings.retailStoreChannels.isNotEmpty()) {
        if (result.isNotEmpty()) {
            appSettings.prefs.edit().putString(
                "com.torlanix.shareprefs.px.retail.store.channel",
                Gson().toJson(result)).apply()
        }
    } else {
        throw Exception("WelcomePage: updatePxRetailStoreChannels failed!")
    }
}
