package settingslogic

import app.settings.data.SettingsPresenter

/**
 * Hears how the server took one push switch the settings page changed ([prefKey] is the page's
 * stored switch, already flipped when the request was sent): the rows are rebuilt either way, and
 * a switch the server refused is flipped back first, so the page shows what the server holds.
 */
abstract class NotifySettingCallback(
    private val presenter: SettingsPresenter,
    val prefKey: String,
) {

    fun onUpdated() {
        presenter.buildItems()
    }

    fun onFailed() {
        val notifySettings = presenter.env.notifySettings
        notifySettings.toggleNotifyFlag(prefKey, notifySettings.prefs)
        presenter.buildItems()
    }
}
