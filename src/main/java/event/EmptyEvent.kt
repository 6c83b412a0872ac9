package event

/**
 * An event that carries no data: only the fact that it happened (a LiveData<Unit> value).
 */
typealias EmptyEvent = Unit
