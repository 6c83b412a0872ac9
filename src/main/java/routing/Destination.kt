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

    /** Nothing opens when [context] is null. */
    open fun navigate(context: Context?) {
        context?.let { start(it) }
    }

    open fun isDeferred(): Boolean = false
}
