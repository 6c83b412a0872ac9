package searchitem

/**
 * The row that clears the search history.
 */
class ClearHistoryItem : SearchItem<Unit>(Unit) {
    override val viewType: Int = TYPE_CLEAR_HISTORY
}
