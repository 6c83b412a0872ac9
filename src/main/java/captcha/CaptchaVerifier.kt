/*
 * Contract for captcha back ends: init binds an Activity, execute reports a token or an exception
 * through callbacks, and close releases resources.
 */
package captcha

import android.app.Activity

interface CaptchaVerifier {
    fun init(activity: Activity)

    fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit)

    /** The same as [execute]. */
    fun verify(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) = execute(onSuccess, onError)

    fun close()
}
