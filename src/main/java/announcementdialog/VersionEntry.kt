package announcementdialog

/**
 * One app version that forces a logout: its version name, the message to show, and the version
 * name split into numbers.
 */
class VersionEntry {
    var version: String? = null
    var message: String? = null
    var versionParts: List<Int> = emptyList()
}
