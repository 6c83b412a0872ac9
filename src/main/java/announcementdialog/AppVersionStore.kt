package announcementdialog

/**
 * Remembers the app version name that ran last, for the forced-logout check.
 */
interface AppVersionStore {
    fun getLastVersionName(): String?
}
