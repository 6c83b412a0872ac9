package app.emailsetting

import android.widget.Toast
import app.api.ApiObserver
import app.api3.ApiResultCode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.switchemaillang.SwitchEmailLangFragment

/**
 * The answer to saving the member's email notification settings from [fragment]: a refused save
 * shows the server's message, a failed request the offline message.
 */
class EmailSettingObserver(private val fragment: SwitchEmailLangFragment) : ApiObserver<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        if (ApiResultCode.API0001.toString() != returnCode.ReturnCode) {
            val context = fragment.context ?: return
            Toast.makeText(context, returnCode.Message.orEmpty(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(com.torlanix.R.string.offline_network_disable_msg), Toast.LENGTH_SHORT).show()
    }
}
