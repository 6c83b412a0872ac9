package announcementdialog

import app.dispatch.AnnouncementCallback
import com.torlanix.MainActivity
import com.torlanix.MainViewModel

/**
 * The forced-logout check of the home screen: compares version names number by number, against
 * the version that ran last ([versionStore]) and the one running now, and reports to [callback].
 */
class ForceLogoutHandler(
    val context: MainActivity,
    val versionStore: AppVersionStore,
    val viewModel: MainViewModel?,
    val callback: AnnouncementCallback?,
) {

    /**
     * "2.10.1" -> [2, 10, 1]; a part that is not a number counts as 0, and a missing name gives no
     * parts.
     */
    fun parseVersion(version: String?): List<Int> {
        if (version.isNullOrBlank()) {
            return emptyList()
        }
        return version.trim().split(".").map { it.trim().toIntOrNull() ?: 0 }
    }

    fun hasIndex(parts: List<Int>, index: Int): Boolean = index >= 0 && index < parts.size
}
