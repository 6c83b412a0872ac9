package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Swaps a fragment into an activity's container: a plain replace, a replace pushed on the back
 * stack, or a pop back to a named back-stack entry.
 */
class FragmentSwitcher {
    var fragment: Fragment? = null
    var containerId = 0
    var tag: String? = null
    var backStackName: String? = null
    var bundle: Bundle? = null
    var mode = Mode.Replace

    enum class Mode {
        Replace, AddStack, PopStack
    }

    /** The same three ways as [Mode], under the name some callers use. */
    enum class SwitchType {
        Replace, AddStack, PopStack
    }

    /** The back-stack entry name ([backStackName]), under the name some callers use. */
    var container: String?
        get() = backStackName
        set(value) {
            backStackName = value
        }

    /** [mode], as a [SwitchType]. */
    var type: SwitchType
        get() = SwitchType.valueOf(mode.name)
        set(value) {
            mode = Mode.valueOf(value.name)
        }

    /**
     * Hands the bundle, when one is set, to the fragment as its arguments.
     */
    fun prepare() {
        val args = bundle ?: return
        fragment?.let {
            it.arguments = (it.arguments ?: Bundle()).apply { putAll(args) }
        }
    }

    /**
     * Runs the transaction on the activity's fragment manager; does nothing without an activity.
     */
    fun commit(activity: FragmentActivity?) {
        val fragmentManager = (activity ?: return).supportFragmentManager
        if (mode == Mode.PopStack) {
            // Pops every entry down to and including the named one, as FragmentNavigator does.
            fragmentManager.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return
        }
        val target = fragment ?: return
        val transaction = fragmentManager.beginTransaction().replace(containerId, target, tag)
        if (mode == Mode.AddStack) {
            transaction.addToBackStack(backStackName)
        }
        transaction.commitAllowingStateLoss()
    }

    fun navigate(activity: FragmentActivity?) {
        prepare()
        commit(activity)
    }
}
