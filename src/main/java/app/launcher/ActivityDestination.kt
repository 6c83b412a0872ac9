package app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import routing.Destination

/**
 * Starts [activityClass] with [bundle] as its extras and [flags] (0 for none) on the intent.
 */
class ActivityDestination : Destination() {

    var activityClass: Class<out Activity>? = null

    var flags: Int = 0

    /**
     * Asks the started screen to open on the shop's public category list.
     */
    var publicCategoryList: Boolean = false

    /**
     * The activity's extras; the same Bundle as [arguments].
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
        val target = activityClass ?: throw IllegalStateException("ActivityDestination has no activity class")
        val intent = Intent(context, target)
        arguments?.let { intent.putExtras(it) }
        if (publicCategoryList) {
            intent.putExtra("com.torlanix.extra.publicCategoryList", true)
        }
        if (flags != 0) {
            intent.addFlags(flags)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
