package app.ixdabex.coroutines

/** Whether the nearby store stocks popup is waiting for the server. */
data class LoadingState(val isLoading: Boolean)
