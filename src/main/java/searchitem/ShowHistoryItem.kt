package searchitem

/**
 * The row that shows or hides the older history keywords; [data] is true while they are shown.
 */
class ShowHistoryItem(isShowing: Boolean) : SearchItem<Boolean>(isShowing) {
    override val viewType: Int = TYPE_SHOW_HISTORY
}
