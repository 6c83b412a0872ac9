package dialoglistener

import android.content.DialogInterface

/**
 * Shared dialog button listeners.
 */
object DialogClickListeners {

    /** A button that only closes its dialog (the dialog closes itself on a button click). */
    @JvmField
    val NONE = DialogInterface.OnClickListener { _, _ -> }
}
