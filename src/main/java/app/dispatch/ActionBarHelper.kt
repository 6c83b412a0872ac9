package app.dispatch

import android.app.Activity
import android.content.DialogInterface

/**
 * Ties dialogs to the activity that shows them.
 */
class ActionBarHelper(val context: Activity) {

    /**
     * OK on a blocking notice (for example "service offline"): closes the dialog and the activity.
     */
    class OkListener(private val helper: ActionBarHelper) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            helper.context.finish()
        }
    }
}
