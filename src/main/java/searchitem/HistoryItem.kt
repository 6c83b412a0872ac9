package searchitem

/**
 * A keyword the user searched before.
 */
class HistoryItem(keyword: String) : SearchItem<String>(keyword) {
    override val viewType: Int = TYPE_HISTORY
}
