package nav

import android.content.DialogInterface
import share.ShareHelper

/**
 * The "share" button of a dialog: shares what the dialog shows through [shareHelper].
 */
class ShareDialogListener(private val shareHelper: ShareHelper) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        shareHelper.share()
    }
}
