package outfitswitch

import android.content.DialogInterface
import app.cms.CmsPreferences
import app.dispatch.PreferenceUtil
import outfit.OutfitToggleListener

/**
 * The "close" button of the debug outfit module dialog: turns the outfit module switch off (the
 * "open" button, OutfitToggleListener, turns it on). Stateless, so one INSTANCE serves every
 * dialog.
 */
class OutfitCloseListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        PreferenceUtil.putBoolean(CmsPreferences.getInstance().preferences, OutfitToggleListener.KEY_OUTFIT_TOGGLE, false)
    }

    companion object {
        @JvmField
        val INSTANCE = OutfitCloseListener()
    }
}
