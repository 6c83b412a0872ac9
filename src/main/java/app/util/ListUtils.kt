package app.util

/**
 * In-place list edits, and list copies.
 */
object ListUtils {

    /** Removes from [items] every element that [predicate] matches. */
    @JvmStatic
    fun <T> removeMatching(items: MutableIterable<T>, predicate: (T) -> Boolean) {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) iterator.remove()
        }
    }

    /** A new list with the elements of [list], in order; later changes to [list] do not reach it. */
    @JvmStatic
    fun <T> copyOf(list: List<T>): List<T> = ArrayList(list)
}
