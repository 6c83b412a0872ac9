package search.model

/**
 * A pay or shipping type a search can be filtered by: the server's [code] and the [label] shown.
 */
data class TypeOption(
    val code: String?,
    val label: String?
)
