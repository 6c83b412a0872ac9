/*
 * Registers the device's push token with the backend. It reads the advertising ID and the Firebase
 * messaging token, then does a first-time registration or a token update, depending on whether a
 * token is already recorded. If Google Play services are not supported, it logs an exception and
 * does not register.
 */
package app.welcomepage

import app.firebase.TokenCallback
import app.nav.AppVersion
import app.nav.NetworkChecker
import app.util2.CrashlyticsLogger
import welcomepage.GCMRegister
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun WelcomePageViewModel.runFcmRegisterTask() {
    val adID = repo.fetchAndUpdateAdvertisingId(Dispatchers.IO)
    // The token is null when requesting it threw, and that null is passed on to registration
    // unchanged.
    val token = getFcmTokenSuspending()
    val context = repo.context
    if (AppVersion.isGooglePlayServiceSupported(context)) {
        if (!NetworkChecker.hasRegisteredToken(context)) {
            GCMRegister(context).registerFirstTime(token, adID)
        } else {
            GCMRegister(context).updateRegisterToken(token, adID)
        }
    } else {
        CrashlyticsLogger.getInstance().recordException2(Exception("google play service too old"))
    }
}

/**
 * Wraps the callback-based token request in a suspend call, with resuming left to TokenCallback;
 * if the request throws at once, the error is logged and null is resumed.
 */
private suspend fun getFcmTokenSuspending(): String? {
    return suspendCoroutine { continuation ->
        try {
            FirebaseMessaging
                .getInstance()
                .token
                .addOnCompleteListener(TokenCallback(continuation))
        } catch (throwable: Throwable) {
            CrashlyticsLogger.getInstance().recordException2(throwable)
            continuation.resume(null)
        }
    }
}
