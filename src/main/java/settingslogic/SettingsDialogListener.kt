package settingslogic

import android.content.DialogInterface
import app.settings.ShareStore
import com.torlanix.settings.SettingsFragment

/**
 * The settings page's dialog buttons, by [kind]: 0 the SMS promotion alert's OK (switches SMS
 * promotion off), 1 the hidden debug list (the picked entry opens its debug dialog or screen),
 * 2 the update alert's button (opens the app store page), 3 and 4 the cart P0 switch on and off.
 */
class SettingsDialogListener(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> fragment.presenter?.saveSettings()
            1 -> openDebugEntry(which)
            2 -> fragment.navigateToWeb()
            3 -> ShareStore.getInstance(fragment.requireContext()).setCartPreviewEnabled(true)
            4 -> ShareStore.getInstance(fragment.requireContext()).setCartPreviewEnabled(false)
        }
    }

    /** The debug list shows the labels of the item builder's entries in order, so [which] indexes them. */
    private fun openDebugEntry(which: Int) {
        val entries = fragment.presenter?.repository?.itemBuilder?.labeledValues ?: return
        val entry = entries.getOrNull(which) ?: return
        when (entry.value) {
            900 -> fragment.showReset()
            902 -> fragment.hideSettings()
            904 -> fragment.showContent()
            905 -> fragment.onLoginRequired()
            906 -> fragment.showOutfitToggleDialog()
            909 -> fragment.showCartP0ToggleDialog()
            1001 -> fragment.showUpdateDialog()
            1002 -> fragment.showRefereeDialog()
        }
    }
}
