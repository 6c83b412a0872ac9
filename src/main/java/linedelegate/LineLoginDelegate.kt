package linedelegate

import android.app.Activity
import android.content.Intent
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult

/**
 * The login screen's LINE login delegate: turns the result of the LINE login activity into a
 * [LineLoginResult] and tells the listeners of the LINE login button.
 */
class LineLoginDelegate : LoginDelegate {
    private val listeners = ArrayList<LoginListener>()

    fun addLoginListener(listener: LoginListener) {
        listeners.add(listener)
    }

    fun removeLoginListener(listener: LoginListener) {
        listeners.remove(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE) {
            return false
        }
        val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
        val result = when {
            resultCode == Activity.RESULT_OK && !token.isNullOrEmpty() ->
                LineLoginResult(LineApiResponseCode.SUCCESS, LineCredential(LineAccessToken(token)))
            resultCode == Activity.RESULT_CANCELED -> LineLoginResult(LineApiResponseCode.CANCEL, null)
            else -> LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null)
        }
        for (listener in listeners.toList()) {
            if (result.isSuccess) listener.onLoginSuccess(result) else listener.onLoginFailure(result)
        }
        return true
    }

    companion object {
        /** The request code the LINE login activity is started with. */
        const val REQUEST_CODE = 0xE00E
        /** The result's extra holding the LINE access token. */
        const val EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.accessToken"
    }
}
