package app.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * A query's data flow that never fails: each value of [source] is passed on (and given to
 * [callback] with the values so far); a failure of [source] is passed on as one null value.
 */
class ResultCallbackFlow<T>(
    private val source: Flow<T>,
    private val callback: (List<*>, T?) -> Unit,
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        val values = ArrayList<T?>()
        source.catch {
            values.add(null)
            callback(values, null)
            collector.emit(null)
        }.collect { value ->
            values.add(value)
            callback(values, value)
            collector.emit(value)
        }
    }
}
