package app.util2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Maps each value to a flow and collects those flows one after another.
 */
inline fun <T, R> Flow<T>.compatFlatMapConcat(
        crossinline transform: suspend (value: T) -> Flow<R>
) : Flow<R> = map(transform).compatFlattenConcat()

fun <T> Flow<Flow<T>>.compatFlattenConcat(): Flow<T> = flow {
    collect { value ->
        emitAll(value)
    }
}
