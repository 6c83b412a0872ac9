package searchitem

/**
 * A keyword the server suggests for the text typed so far.
 */
class SuggestItem(keyword: String) : SearchItem<String>(keyword) {
    override val viewType: Int = TYPE_SUGGEST
}
