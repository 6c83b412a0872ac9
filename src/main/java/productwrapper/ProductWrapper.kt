package productwrapper

/**
 * A row of the product filter list; [isLast] marks the row shown last, set when the list is
 * replaced.
 */
open class ProductWrapper {
    var isLast: Boolean = false

    /** One tag of a tag group: its [key], the [value] shown, and whether it is [selected]. */
    data class Tag(val key: String, val value: String, val selected: Boolean)

    /**
     * A tag group row: the group's [key] and [title], its [tags], and [showAll] when the group
     * offers all its tags even with ten or fewer. [expanded] tells whether all tags show, [hidden]
     * hides the divider of the row, [contentHeight] is the row's height with all tags shown.
     */
    class TagGroup(val key: String, val title: String, val tags: List<Tag>, val showAll: Boolean) : ProductWrapper() {
        var expanded: Boolean = false
        var hidden: Boolean = false
        var contentHeight: Int = 0
    }
}
