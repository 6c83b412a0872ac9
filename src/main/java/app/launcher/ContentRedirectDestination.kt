package app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routing.Destination

/**
 * Opens the fragment [targetClass] in the content holder activity, with [bundle] as the fragment's
 * arguments; the intent carries [action], so the holder can tell how it was reached.
 */
class ContentRedirectDestination : Destination() {

    var targetClass: Class<*>? = null

    var action: String? = null

    /**
     * The fragment's arguments; the same Bundle as [arguments].
     */
    var bundle: Bundle?
        get() = arguments
        set(value) {
            arguments = value
        }

    fun launch(context: Context) {
        start(context)
    }

    override fun start(context: Context) {
        val target = targetClass ?: throw IllegalStateException("ContentRedirectDestination has no target class")
        val args = ContentRedirectActivityArgs(target.name, arguments ?: Bundle())
        val intent = Intent(action)
            .setClassName(context, "com.torlanix.ContentFragmentHolderActivity")
            .putExtras(args.toBundle())
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
