package logout

import android.content.DialogInterface
import announcementdialog.ForceLogoutHandler
import app.modules.ModuleRegistry

/**
 * The confirm button of the forced-logout dialog: logs the member out, then lets the home screen
 * go on to its next check or dialog.
 */
class ForceLogoutClickListener(private val handler: ForceLogoutHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        ModuleRegistry.getInstance().getUserSession().logout()
        handler.viewModel?.updateState()
    }
}
