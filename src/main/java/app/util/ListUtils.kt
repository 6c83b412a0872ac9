package app.util

/**
 * In-place list edits.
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
}
