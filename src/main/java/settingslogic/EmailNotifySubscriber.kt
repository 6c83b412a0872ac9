package settingslogic

import app.api.ApiObserver
import app.settings.data.SettingsActionHandlerB
import app.settings.data.SettingsRepository
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import notify.NotifyType

/**
 * Receives the device's push notification switches for the settings page: keeps the answer on
 * the item builder, stores each switch under the page's key for its notify type, and has the
 * presenter rebuild the rows so the checkboxes show the server's values.
 */
class EmailNotifySubscriber(
    private val source: SettingsRepository,
    private val callback: SettingsActionHandlerB,
) : ApiObserver<NotifyProfileReturnCode>() {

    override fun onNext(returnCode: NotifyProfileReturnCode) {
        source.itemBuilder.returnCode = returnCode
        val editor = source.env.notifySettings.prefs.edit()
        returnCode.data?.forEach { profile ->
            PREF_KEYS[profile.type]?.let { key -> editor.putBoolean(key, profile.switchValue) }
        }
        // commit, so the rows built next read the new values
        editor.commit()
        callback.presenter.buildItems()
    }

    private companion object {
        /** The page's stored switch of each notify type (by the type's name in the profiles). */
        val PREF_KEYS = mapOf(
            NotifyType.Activity.name to "pref_promotion",
            NotifyType.CustomerService.name to "pref_serv_reply",
            NotifyType.TraceList.name to "pref_price_drop",
            NotifyType.TelriNex.name to "pref_trades_order",
            NotifyType.CyteRo.name to "pref_cytero",
        )
    }
}
