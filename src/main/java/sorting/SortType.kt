package sorting

/**
 * Sort orders of the promotion list API, sent by name.
 */
enum class SortType {
    Newest
}
