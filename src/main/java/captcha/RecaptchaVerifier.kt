/*
 * Gets Play services reCAPTCHA tokens for the login action. init stores the Activity and starts
 * client initialization with the key; the handle arrives asynchronously and is stored only on
 * success. execute needs both the Activity and the handle, so calling it before initialization
 * succeeds reports an error instead. close releases the handle and clears both fields, so init
 * must run again before the next execute.
 */
package captcha

import android.app.Activity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

class RecaptchaVerifier(private val apiKey: String) : CaptchaVerifier {
    private var activity: Activity? = null

    var handle: RecaptchaHandle? = null

    override fun init(activity: Activity) {
        this.activity = activity
        Recaptcha.getClient(activity)
            .init(apiKey)
            .addOnSuccessListener(activity) {
                this@RecaptchaVerifier.handle = it
            }
    }

    override fun execute(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        val activity = this@RecaptchaVerifier.activity ?: run {
            onError(Exception("NyRecaptcha has not been initialized!"))
            return
        }

        if (handle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
            return
        }

        Recaptcha.getClient(activity).execute(
            handle!!, RecaptchaAction(RecaptchaActionType("login"))
        )
            .addOnSuccessListener(activity) {
                onSuccess(it.tokenResult)
            }
            .addOnFailureListener(activity) {
                onError(it)
            }
    }

    override fun close() {
        this.handle?.let {
            activity?.let { it2 -> Recaptcha.getClient(it2).close(it) }
        }
        this.activity = null
        this.handle = null
    }
}
