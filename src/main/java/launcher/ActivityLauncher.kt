package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routing.Destination

/**
 * Opens a fragment screen on its own: the content holder activity is started with
 * [ContentRedirectActivityArgs] naming the fragment class, and [bundle] as the fragment's
 * arguments.
 */
class ActivityLauncher private constructor(val fragmentClass: Class<*>) : Destination() {

    /**
     * The fragment's arguments; when null, the destination's [arguments] are used.
     */
    @JvmField
    var bundle: Bundle? = null

    /** The fragment's arguments; the same as [bundle]. */
    var args: Bundle?
        get() = bundle
        set(value) {
            bundle = value
        }

    /** Nothing opens when [context] is null. */
    fun launch(context: Context?) {
        context?.let { start(it) }
    }

    override fun start(context: Context) {
        val args = ContentRedirectActivityArgs(fragmentClass.name, bundle ?: arguments ?: Bundle())
        val intent = Intent().setClassName(context, CONTENT_HOLDER_ACTIVITY).putExtras(args.toBundle())
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        private const val CONTENT_HOLDER_ACTIVITY = "com.torlanix.ContentFragmentHolderActivity"

        @JvmStatic
        fun create(fragmentClass: Class<*>): ActivityLauncher = ActivityLauncher(fragmentClass)

        @JvmStatic
        fun of(fragmentClass: Class<*>): ActivityLauncher = create(fragmentClass)

        @JvmStatic
        fun forFragment(fragmentClass: Class<*>): ActivityLauncher = create(fragmentClass)
    }
}
