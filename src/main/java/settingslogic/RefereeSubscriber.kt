package settingslogic

import app.api.ApiObserver
import app.api3.ApiResultCode
import app.settings.data.SettingsActionHandlerA
import app.settings.data.SettingsRepository
import com.torlanix.data.model.referee.LocationRefereeSetting

/**
 * Receives the shop's referee setting for the settings page and stores it: whether choosing a
 * referee needs a login, and whether the referee list opens a store's employees. Only a
 * successful answer (API0001) is stored.
 */
class RefereeSubscriber(
    private val source: SettingsRepository,
    private val callback: SettingsActionHandlerA,
) : ApiObserver<LocationRefereeSetting>() {

    override fun onNext(setting: LocationRefereeSetting) {
        if (ApiResultCode.API0001.toString() != setting.returnCode) {
            return
        }
        val notifySettings = source.env.notifySettings
        notifySettings.setRefereeLogin(setting.isRequireLogin)
        notifySettings.setNewRefereeBindMan(setting.isEmployeeColumnVisible)
    }
}
