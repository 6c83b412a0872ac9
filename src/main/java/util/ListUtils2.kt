package util

/**
 * Null-tolerant list access.
 */
object ListUtils2 {

    /** The first element of [list], or null when it is null or empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()
}
