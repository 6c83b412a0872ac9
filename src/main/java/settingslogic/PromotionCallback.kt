package settingslogic

import app.settings.data.SettingsPresenter

/** The server's answer to switching the promotion (activity) push notification on the settings page. */
class PromotionCallback(presenter: SettingsPresenter) : NotifySettingCallback(presenter, "pref_promotion")
