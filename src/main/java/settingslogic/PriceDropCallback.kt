package settingslogic

import app.settings.data.SettingsPresenter

/** The server's answer to switching the price drop (trace list) push notification on the settings page. */
class PriceDropCallback(presenter: SettingsPresenter) : NotifySettingCallback(presenter, "pref_price_drop")
