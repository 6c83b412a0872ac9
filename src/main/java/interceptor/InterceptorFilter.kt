package interceptor

/**
 * Orders interceptors so that the given rules come first; the others keep their order.
 */
class InterceptorFilter(private val rules: List<InterceptorRule<*>>) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return rank(o1).compareTo(rank(o2))
    }

    private fun rank(item: Any): Int = if (rules.contains(item)) 0 else 1
}
