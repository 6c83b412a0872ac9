/*
 * Supplies the activity's intent extras, throwing IllegalStateException when the intent or its
 * extras are null.
 */
package app.dispatch

import android.app.Activity
import android.os.Bundle

class IntentExtrasGetter(private val activity: Activity) : () -> Bundle {

    override fun invoke(): Bundle {
        val intent = activity.intent ?: error("Activity $activity has null intent")
        return intent.extras
            ?: error("Activity $activity has null extras")
    }
}
