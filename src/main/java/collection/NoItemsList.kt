package collection

/**
 * The shared empty list, for Java callers that need one as a value (NoItemsList.INSTANCE).
 */
object NoItemsList : List<Nothing> by emptyList()
