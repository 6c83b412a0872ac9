package routing

import android.content.Context
import android.os.Bundle

/**
 * A place the app can go to; [navigate] opens it with the [arguments] it was given.
 */
abstract class Destination {

    var arguments: Bundle? = null

    abstract fun start(context: Context)

    fun navigate(context: Context) {
        start(context)
    }
}
