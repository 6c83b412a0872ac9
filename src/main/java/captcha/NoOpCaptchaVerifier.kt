/*
 * Verifier used when captcha is off: init and close do nothing, and execute calls onSuccess at
 * once with an empty string.
 */
package captcha

import android.app.Activity

class NoOpCaptchaVerifier : CaptchaVerifier {
    override fun init(activity: Activity) {
        // Do nothing
    }

    override fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        onSuccess("")
    }

    override fun close() {
        // Do nothing
    }
}
