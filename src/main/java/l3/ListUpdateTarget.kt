package l3

/**
 * Told after a list's changes have reached its adapter, e.g. to move the list back to its first
 * row.
 */
fun interface ListUpdateTarget {
    fun onListUpdated()
}
