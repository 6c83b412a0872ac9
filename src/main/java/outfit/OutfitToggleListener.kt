package outfit

import android.content.DialogInterface
import app.cms.CmsPreferences
import app.dispatch.PreferenceUtil

/**
 * The "open" button of the debug outfit module dialog: turns the outfit module switch on (the
 * "close" button, OutfitCloseListener, turns it off). Stateless, so one INSTANCE serves every
 * dialog.
 */
class OutfitToggleListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        PreferenceUtil.putBoolean(CmsPreferences.getInstance().preferences, KEY_OUTFIT_TOGGLE, true)
    }

    companion object {
        /** The debug switch of the outfit module, in the CMS preferences. */
        const val KEY_OUTFIT_TOGGLE = "com.torlanix.cms.preference.outfitToggle"

        @JvmField
        val INSTANCE = OutfitToggleListener()
    }
}
