package searchitem

/**
 * A section header row; [data] is the header code (101 = the search history header).
 */
class ActionItem(data: Int) : SearchItem<Int>(data) {
    override val viewType: Int = TYPE_ACTION
}
