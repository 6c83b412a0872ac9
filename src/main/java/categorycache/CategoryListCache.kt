package categorycache

import app.cms.CmsPreferences

/**
 * The shop's category list setting that sale page lists read (whether tag categories show), kept
 * for [EXPIRY_MS] and read again from the shop's saved settings once stale.
 */
class CategoryListCache {

    private var showTagCategory: Boolean? = null

    private var refreshedAt = 0L

    /** True before the first read and once the kept value is older than [EXPIRY_MS]. */
    fun isExpired(): Boolean =
        showTagCategory == null || System.currentTimeMillis() - refreshedAt > EXPIRY_MS

    fun refresh() {
        showTagCategory = CmsPreferences.getInstance().isShowTagCategory
        refreshedAt = System.currentTimeMillis()
    }

    /**
     * Whether lists of [listType] show tag categories; the shop sets it once for all list types.
     * Null until the first [refresh].
     */
    @Suppress("UNUSED_PARAMETER")
    fun isShowTagCategory(listType: Int): Boolean? = showTagCategory

    companion object {
        const val EXPIRY_MS = 10 * 60 * 1000L

        @JvmStatic
        val instance = CategoryListCache()
    }
}
