package com.torlanix.search.result

/**
 * How a search result load treats the list: NORMAL starts it over, LOAD_MORE appends the next
 * page.
 */
enum class LoadMode {
    NORMAL,
    LOAD_MORE
}
