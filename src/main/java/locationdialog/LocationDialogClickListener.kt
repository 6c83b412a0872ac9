package locationdialog

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * The "enable now" button of the referee list's GPS dialog: opens the system location settings
 * for [fragment], which checks the location service again when they return (request code 998).
 * [type] is the dialog's code; 1 is the GPS dialog.
 */
class LocationDialogClickListener(
    private val fragment: LocationRefereeListFragment,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (type == 1) {
            fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 998)
        }
    }
}
