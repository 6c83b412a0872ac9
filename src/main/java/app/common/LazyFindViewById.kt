package app.common

import android.view.View

/**
 * Looks up the child view with [id] the first time the value is read.
 */
fun <T : View> View.lazyFindViewById(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }
