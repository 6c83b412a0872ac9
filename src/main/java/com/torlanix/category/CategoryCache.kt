package com.torlanix.category

/**
 * Sale page list pages already fetched, by request key, shared by the category lists; emptied on
 * pull to refresh.
 */
object CategoryCache {
    @JvmField
    val entries: MutableMap<String, Any> = HashMap()
}
