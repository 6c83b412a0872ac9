/*
 * Picks one captcha verifier on first use and offers its token as an RxJava Flowable or through a
 * suspending call. Both token paths wrap the verifier's success and error callbacks: the Flowable
 * adapters emit one value and complete, or fail, and the coroutine adapters resume the suspended
 * caller. Callers are expected to call init with an Activity before asking for tokens and
 * closeVerifier when done. Every method goes through the same lazily built instance.
 */
package captcha

import android.app.Activity
import app.cms.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CaptchaManager {
    // Falls back to a no-op verifier when reCAPTCHA is disabled or has no key
    private val verifier = lazy<CaptchaVerifier> {
        val recaptchaSetting = AppConfig.recaptchaSetting
        val settingsStore = AppConfig.settingsStore
        val isRecaptchaEnabled = if (recaptchaSetting.enabled == true) {
            val captchaKey = recaptchaSetting.apiKey
            // All three must hold: the enabled flag checked above, a non-blank key, and the stored
            // setting turned on.
            !captchaKey.isNullOrBlank() && captchaKey.isNotEmpty() && settingsStore.isReCaptchaEnabled
        } else {
            false
        }

        if (isRecaptchaEnabled) {
            RecaptchaVerifier(AppConfig.recaptchaSetting.apiKey!!)
        } else {
            NoOpCaptchaVerifier()
        }
    }

    fun getVerifier(): CaptchaVerifier {
        return verifier.value
    }

    /**
     * Each subscription starts a new verification; BUFFER holds the token until the subscriber
     * requests it.
     */
    fun observeToken(): Flowable<String> = Flowable.create<String>({ emitter ->
        getVerifier().execute(TokenEmitterCallback(emitter), ErrorEmitterCallback(emitter))
    }, BackpressureStrategy.BUFFER)

    fun init(activity: Activity) {
        getVerifier().init(activity)
    }

    suspend fun awaitToken(): String {
        return suspendCoroutine { continuation ->
            getVerifier().execute(TokenCallback(continuation), ErrorCallback(continuation))
        }
    }

    fun closeVerifier() {
        getVerifier().close()
    }

    private class TokenCallback(private val continuation: Continuation<String>) : (String) -> Unit {
        override fun invoke(token: String) {
            continuation.resume(token)
        }
    }

    private class ErrorCallback(private val continuation: Continuation<String>) : (Exception) -> Unit {
        override fun invoke(error: Exception) {
            continuation.resumeWithException(error)
        }
    }
}
