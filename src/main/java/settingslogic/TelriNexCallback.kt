package settingslogic

import app.settings.data.SettingsPresenter

/** The server's answer to switching the order and delivery (TelriNex) push notification on the settings page. */
class TelriNexCallback(presenter: SettingsPresenter) : NotifySettingCallback(presenter, "pref_trades_order")
