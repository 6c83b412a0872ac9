package colorlock

import android.content.DialogInterface
import app.cms.CmsPreferences
import app.dispatch.PreferenceUtil

/**
 * The "open" button of the debug CMS color lock dialog: turns the color lock on (the "close"
 * button, CmsColorLockResources, turns it off). Stateless, so one INSTANCE serves every dialog.
 */
class CmsColorLockListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        PreferenceUtil.putBoolean(CmsPreferences.getInstance().preferences, KEY_CMS_COLOR_LOCK, true)
    }

    companion object {
        /** The debug flag of the CMS color lock, in the CMS preferences. */
        const val KEY_CMS_COLOR_LOCK = "com.torlanix.cms.preference.cmsColorLock"

        @JvmField
        val INSTANCE = CmsColorLockListener()
    }
}
