package cmstitle

import android.content.DialogInterface
import app.cms.CmsPreferences
import app.dispatch.PreferenceUtil

/**
 * The "close" button of the debug CMS title dialog: turns the CMS title toggle off (the "open"
 * button, CmsTitleToggleListener, turns it on). Stateless, so one INSTANCE serves every dialog.
 */
class CmsTitleCloseListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        PreferenceUtil.putBoolean(CmsPreferences.getInstance().preferences, KEY_CMS_TITLE_TOGGLE, false)
    }

    companion object {
        private const val KEY_CMS_TITLE_TOGGLE = "com.torlanix.cms.preference.cmsTitleToggle"

        @JvmField
        val INSTANCE = CmsTitleCloseListener()
    }
}
