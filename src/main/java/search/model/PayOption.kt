package search.model

/**
 * A pay or shipping type a search can be filtered by, as the promotion search filter mapper builds
 * it: the server's [code] and the [name] shown.
 */
data class PayOption(
    val code: String?,
    val name: String?
)
