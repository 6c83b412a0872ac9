package app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routing.Destination

/**
 * Opens the fragment screen [targetClass] in the content holder activity, with [bundle] as the
 * fragment's arguments; [action] is set on the intent.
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
        val intent = Intent().setClassName(context, CONTENT_HOLDER_ACTIVITY).putExtras(args.toBundle())
        action?.let { intent.action = it }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private companion object {
        const val CONTENT_HOLDER_ACTIVITY = "com.torlanix.ContentFragmentHolderActivity"
    }
}
