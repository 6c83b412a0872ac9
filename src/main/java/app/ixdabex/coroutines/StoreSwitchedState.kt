package app.ixdabex.coroutines

/** The member switched to the store at [position] of the nearby stocks list. */
data class StoreSwitchedState(val position: Int)
