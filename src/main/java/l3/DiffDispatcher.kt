package l3

import md.DiffResultUpdate

/**
 * Passes a list difference on: first to the adapter, then tells the [ListUpdateTarget].
 */
object DiffDispatcher {

    @JvmStatic
    fun dispatch(target: ListUpdateTarget, update: DiffResultUpdate) {
        update.applyToAdapter()
        target.onListUpdated()
    }
}
