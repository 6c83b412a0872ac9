/*
 * Builds lazy delegates that look up a view by id on the first read, from an activity, dialog,
 * view or supplied root, and keep that result, even null, with no locking.
 */
package app.util2

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

fun <T : View?> lazyFindViewFromRoot(@IdRes id: Int, rootViewProvider: () -> View) =
    lazyView { rootViewProvider().findViewById<T>(id) }

fun <T : View?> Activity.lazyFindActivityView(@IdRes id: Int) =
    lazyView { findViewById<T>(id) }

fun <T : View?> Dialog.lazyFindDialogView(@IdRes id: Int) =
    lazyView { findViewById<T>(id) }

fun <T : View?> View.lazyFindViewIn(@IdRes id: Int) =
    lazyView { findViewById<T>(id) }

private fun <T> lazyView(view: () -> T) =
    lazy(LazyThreadSafetyMode.NONE, view)
