package shopmain.ui

/**
 * Read-only list builders for Java and Kotlin callers: a list of the given elements, in order.
 */
object ListFactory {

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    /** The same as [listOf]. */
    @JvmStatic
    fun <T> of(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    /** The same as [listOf]. */
    @JvmStatic
    fun <T> asList(vararg elements: T): List<T> = elements.toList()
}
