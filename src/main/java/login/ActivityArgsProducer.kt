package login

import android.app.Activity
import android.os.Bundle

/** Gives an activity's route args bundle (its intent extras) to an args lazy. */
class ActivityArgsProducer(private val activity: Activity) : () -> Bundle {

    override fun invoke(): Bundle =
        activity.intent?.extras ?: throw IllegalStateException("Activity $activity has null extras")
}
