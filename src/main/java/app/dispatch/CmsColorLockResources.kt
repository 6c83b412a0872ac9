package app.dispatch

import android.content.DialogInterface
import app.cms.CmsPreferences
import colorlock.CmsColorLockListener

/**
 * The "close" button of the debug CMS color lock dialog: turns the color lock off (the "open"
 * button, CmsColorLockListener, turns it on). Stateless, so one INSTANCE serves every dialog.
 */
class CmsColorLockResources : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        PreferenceUtil.putBoolean(CmsPreferences.getInstance().preferences, CmsColorLockListener.KEY_CMS_COLOR_LOCK, false)
    }

    companion object {
        @JvmField
        val INSTANCE = CmsColorLockResources()
    }
}
