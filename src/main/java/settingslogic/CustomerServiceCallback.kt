package settingslogic

import app.settings.data.SettingsPresenter

/** The server's answer to switching the customer service reply push notification on the settings page. */
class CustomerServiceCallback(presenter: SettingsPresenter) : NotifySettingCallback(presenter, "pref_serv_reply")
