package routing

import android.content.Context
import android.os.Bundle

/**
 * A place the app can go to; [navigate] opens it with the [arguments] it was given. A subclass
 * overrides [start] or [navigate] (each calls the other by default). [isDeferred] tells whether
 * the place still has to be resolved before it opens.
 */
abstract class Destination {

    var arguments: Bundle? = null

    open fun start(context: Context) {
        navigate(context)
    }

    open fun navigate(context: Context) {
        start(context)
    }

    open fun isDeferred(): Boolean = false
}
