package util

/**
 * Null-tolerant list access.
 */
object ListUtils2 {

    /** The first element of [list], or null when it is null or empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /** The element of [list] at [index], or null when the list is null or too short. */
    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
