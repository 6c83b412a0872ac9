package aliendebug

import android.content.DialogInterface
import app.debug.AlienSettings
import com.torlanix.settings.SettingsFragment

/**
 * The choices of the debug "alien" dialog on the settings page, by position: 0 leaves alien
 * mode, 1 shows the string keys (the alien locale kok-IN), 2 the accented pseudo-locale en-XA
 * (strings not yet extracted stay plain) and 3 the right-to-left pseudo-locale ar-XB (layouts
 * that break). The page's activity is then recreated so the new locale applies.
 */
class AlienDebugListener(
    private val alienSettings: AlienSettings,
    private val fragment: SettingsFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> alienSettings.isAlienModeEnable = false
            1 -> enableAlienMode("kok", "IN")
            2 -> enableAlienMode("en", "XA")
            3 -> enableAlienMode("ar", "XB")
            else -> return
        }
        fragment.activity?.recreate()
    }

    private fun enableAlienMode(language: String, region: String) {
        alienSettings.alienLanguage = language
        alienSettings.alienRegion = region
        alienSettings.isAlienModeEnable = true
    }
}
