package settingslogic

import app.settings.data.SettingsPresenter

/** The server's answer to switching the e-coupon (CyteRo) push notification on the settings page. */
class CyteRoCallback(presenter: SettingsPresenter) : NotifySettingCallback(presenter, "pref_cytero")
