/*
 * Sends a push token together with the advertising ID to GCMRegister, using the DisplayHelper's
 * context. Any Throwable is swallowed and is logged only when logErrors is true.
 */
package app.firebase

import app.rx.AdvertisingIdProvider
import app.log.Logger
import welcomepage.GCMRegister

suspend fun updateToken(logErrors: Boolean, displayHelper: DisplayHelper, token: String?) {
    try {
        val instance = AdvertisingIdProvider.getInstance()

        val advertisingId = instance.getAdvertisingId()
        // The advertising ID is fetched even when the token is null or empty, though registration
        // is then skipped.
        if (!token.isNullOrEmpty()) {
            val gcmRegister = GCMRegister(displayHelper.context)
            gcmRegister.updateRegisterToken(token, advertisingId)
        }
    } catch (e: Throwable) {
        if (logErrors) {
            Logger.logError(e)
        }
    }
}
