package app.dispatch

import com.torlanix.MainActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * After an app upgrade: turns on, in the device's push profiles, the notification switches that
 * the versions between [oldVersion] and [newVersion] added, and passes on the server's return code.
 */
class UpgradeFlatMapper(
    private val activity: MainActivity,
    private val oldVersion: Int,
    private val newVersion: Int,
) : Function<NotifyProfileReturnCode, Publisher<ReturnCode>> {

    override fun apply(response: NotifyProfileReturnCode): Publisher<ReturnCode> {
        activity.upgradeNotifySwitches(oldVersion, newVersion, response.data)
        val returnCode = ReturnCode()
        returnCode.ReturnCode = response.returnCode
        return Flowable.just(returnCode)
    }
}
