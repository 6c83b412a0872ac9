/*
 * Walks the list by index and stops at the first announcement that is due. It records that
 * announcement as shown, then shows it in a dialog that can't be cancelled. Its OK button either
 * finishes the activity or calls back with the next index, so only one dialog is up at a time. The
 * callback runs once the walk passes the end.
 */
package announcementdialog

import android.app.AlertDialog
import android.content.Context
import android.preference.PreferenceManager
import app.dispatch.AnnouncementCallback
import com.torlanix.MainActivity
import com.torlanix.MainViewModel
import com.torlanix.data.model.appmain.AnnouncementAction
import mainflow.StringRes

/**
 * Shows the app announcements of the home screen one after another. An announcement whose
 * frequency is "Once" is shown only the first time: the ids already shown are kept in the default
 * preferences under "com.announcementsharepreferences.actions". Code 105 (close app) closes the
 * home screen on OK.
 */
class AnnouncementDialogHandler(
    val activity: MainActivity,
    val viewModel: MainViewModel,
    val callback: AnnouncementCallback,
) {

    fun showAnnouncements(announcements: List<AnnouncementAction>, index: Int) {
        if (activity.isFinishing) {
            return
        }
        // Skips announcements with no message and "Once" ones already stored; e.g. index 0 over
        // [empty, once-seen, due] lands on 2.
        var position = index
        while (position < announcements.size && !isDue(announcements[position])) {
            position++
        }
        // Reached from the skip or after the last OK; this is the only place the callback is told.
        if (position >= announcements.size) {
            callback.onAnnouncementsShown()
            return
        }
        val announcement = announcements[position]
        // Marked before the dialog shows, so a "Once" announcement counts as seen even if the
        // screen closes first.
        markShown(announcement)
        val next = position + 1
        AlertDialog.Builder(activity)
            .setMessage(announcement.message)
            .setCancelable(false)
            .setPositiveButton(StringRes.ok) { dialog, _ ->
                dialog.dismiss()
                // Finishing here skips the rest and never reaches the callback.
                if (announcement.code == CODE_CLOSE_APP) {
                    activity.finish()
                } else {
                    showAnnouncements(announcements, next)
                }
            }
            .show()
    }

    private fun isDue(announcement: AnnouncementAction): Boolean {
        if (announcement.message.isNullOrEmpty()) {
            return false
        }
        // Case is ignored; any other frequency, null included, shows every time.
        if (!FREQUENCY_ONCE.equals(announcement.frequency, ignoreCase = true)) {
            return true
        }
        return announcement.announcementId !in shownIds()
    }

    private fun shownIds(): Set<String> =
        PreferenceManager.getDefaultSharedPreferences(activity as Context)
            .getStringSet(PREF_ACTIONS, emptySet()) ?: emptySet()

    private fun markShown(announcement: AnnouncementAction) {
        // Without an id nothing is stored, so a "Once" announcement stays due.
        val id = announcement.announcementId ?: return
        // Writes a fresh copy of the stored set back whole.
        val ids = HashSet(shownIds())
        ids.add(id)
        PreferenceManager.getDefaultSharedPreferences(activity as Context).edit()
            .putStringSet(PREF_ACTIONS, ids)
            .apply()
    }

    companion object {
        private const val PREF_ACTIONS = "com.announcementsharepreferences.actions"
        private const val FREQUENCY_ONCE = "Once"
        private const val CODE_CLOSE_APP = 105
    }
}
