/*
 * An Rx mapping function that turns any Throwable into an empty list.
 */
package search

import io.reactivex.functions.Function

object EmptyOnError : Function<Throwable, List<Any?>> {
    override fun apply(it: Throwable) = emptyList<Any?>()
}
