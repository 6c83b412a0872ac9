package navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Swaps a fragment into an activity's container: a plain replace, a replace pushed on the back
 * stack, or a pop back to a named back-stack entry.
 */
class FragmentSwitcher {
    @JvmField
    var fragment: Fragment? = null
    @JvmField
    var containerId = 0
    @JvmField
    var tag: String? = null
    @JvmField
    var backStackName: String? = null
    @JvmField
    var bundle: Bundle? = null
    @JvmField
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

    /** The same three ways as [Mode], under the name the cart activity uses. */
    enum class StackMode {
        Replace, AddStack, PopStack
    }

    /** When set (by the cart activity, as a field), the way used in place of [mode]. */
    @JvmField
    var navigationMode: StackMode? = null

    /** The same three ways as [Mode], under the name the cart pages use. */
    enum class Strategy {
        Replace, AddStack, PopStack
    }

    /** [mode], as a [Strategy]. */
    var strategy: Strategy
        get() = Strategy.valueOf(mode.name)
        set(value) {
            mode = Mode.valueOf(value.name)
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
        val mode = navigationMode?.let { Mode.valueOf(it.name) } ?: mode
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

    /** [navigate], under the name the cart pages use. */
    fun switchFragment(activity: FragmentActivity?) = navigate(activity)

    /** Builder form of [containerId]. */
    fun setContainerId(id: Int): FragmentSwitcher = apply { containerId = id }

    /** Builder form of [mode]. */
    fun setMode(mode: Mode): FragmentSwitcher = apply { this.mode = mode }

    /** Builder form of [fragment]. */
    fun setFragment(fragment: Fragment): FragmentSwitcher = apply { this.fragment = fragment }

    /** [navigate] on [context], which must be a FragmentActivity; any other context does nothing. */
    fun show(context: Context?) {
        navigate(context as? FragmentActivity)
    }
}
