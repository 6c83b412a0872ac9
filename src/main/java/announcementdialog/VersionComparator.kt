package announcementdialog

/**
 * Orders forced-logout versions from the lowest version to the highest, comparing their numbers
 * field by field (a missing field counts as 0).
 */
class VersionComparator(private val handler: ForceLogoutHandler) : Comparator<VersionEntry> {

    override fun compare(first: VersionEntry, second: VersionEntry): Int {
        val size = maxOf(first.versionParts.size, second.versionParts.size)
        for (index in 0 until size) {
            val a = if (handler.hasIndex(first.versionParts, index)) first.versionParts[index] else 0
            val b = if (handler.hasIndex(second.versionParts, index)) second.versionParts[index] else 0
            if (a != b) {
                return a.compareTo(b)
            }
        }
        return 0
    }
}
