package app.util2

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * Lazy view lookups, called as ViewFinder.lazyFindViewIn(view, id) and the like: each finds its
 * view on first read (so the view may be inflated after the delegate is made). Main thread only.
 */
object ViewFinder {

    fun <T : View> lazyFindViewIn(view: View, @IdRes id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id) }

    /** The root is asked for on first read, so it may be created after this delegate. */
    fun <T : View> lazyFindViewFromRoot(@IdRes id: Int, rootViewProvider: () -> View): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { rootViewProvider().findViewById<T>(id) }

    fun <T : View> lazyFindActivityView(activity: Activity, @IdRes id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<T>(id) }

    fun <T : View> bindView(activity: Activity, @IdRes id: Int): Lazy<T> = lazyFindActivityView(activity, id)
}
