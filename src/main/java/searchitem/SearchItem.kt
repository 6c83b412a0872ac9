package searchitem

/**
 * One row of the search page: a history or suggested keyword, or one of the history actions.
 * Two rows are equal when they are of the same kind and hold equal data.
 */
abstract class SearchItem<T>(val data: T) {

    abstract val viewType: Int

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as SearchItem<*>).data == data

    override fun hashCode(): Int = 31 * javaClass.hashCode() + (data?.hashCode() ?: 0)

    companion object {
        const val TYPE_ACTION = 0
        const val TYPE_HISTORY = 1
        const val TYPE_SUGGEST = 2
        const val TYPE_SHOW_HISTORY = 3
        const val TYPE_CLEAR_HISTORY = 4
    }
}
