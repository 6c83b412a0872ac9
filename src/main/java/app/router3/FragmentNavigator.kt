/*
 * Creates the route's destination as a fragment and gives it a copy of the route's extras as
 * arguments. In a FragmentActivity it then applies it to containerId as transitionType chooses,
 * and invokes the callback. The public fields are read on each navigate. Any other context does
 * nothing, and the callback is not invoked.
 */
package app.router3

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.RouteMeta

class FragmentNavigator : RouteNavigator {
    var containerId = 0
    var transitionType = TransitionType.Default
    var backStackName: String? = null
    var tag: String? = null
    var enterAnim = 0
    var popEnterAnim = 0
    var exitAnim = 0
    var popExitAnim = 0

    enum class TransitionType {
        AddStack, PopStack, PopStackAndReplace, Default
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    override fun navigate(
        route: RouteMeta,
        context: Context,
        callback: (route: RouteMeta) -> Unit,
    ) {
        // The destination needs a no-argument constructor and must be a Fragment, or this throws.
        val fragment = route.destination.newInstance() as Fragment
        // If the route sets either animation, both route values overwrite the fields and the pop
        // animations reset to 0. For example, an exit value of -1 is stored as the exit animation.
        if (route.enterAnim != -1 || route.exitAnim != -1) {
            enterAnim = route.enterAnim
            exitAnim = route.exitAnim
            popEnterAnim = 0
            popExitAnim = 0
        }

        val bundle = Bundle()
        bundle.putAll(route.extras)
        fragment.arguments = bundle

        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // Compatible with #enterAnim = 0 and #exitAnim = 0
            if (0 != enterAnim || 0 != exitAnim || 0 != popEnterAnim || 0 != popExitAnim) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }

            when (transitionType) {
                TransitionType.AddStack -> transaction.addToBackStack(backStackName).replace(containerId, fragment, tag)
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named backStackName is popped
                // too. Nothing is added, and the transaction committed below stays empty.
                TransitionType.PopStack -> fragmentManager.popBackStackImmediate(backStackName, 1)
                // The back stack is popped immediately, and only then is the replace queued on the
                // transaction.
                TransitionType.PopStackAndReplace -> fragmentManager.popBackStackImmediate(null, 1).let { transaction.replace(containerId, fragment, tag) }
                TransitionType.Default -> transaction.replace(containerId, fragment, tag)
            }
            // The commit goes ahead even after state is saved, so the change can be lost on
            // restore.
            transaction.commitAllowingStateLoss()

            callback.invoke(route)
        }
    }
}
