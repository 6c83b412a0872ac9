package app.cdn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

/**
 * Unwraps the GraphQL responses of a CDN or BFF query into their data.
 */
object CdnResponseWrapper {

    /**
     * The data of each response; a response with errors or without data fails the stream.
     */
    @JvmStatic
    fun <T> unwrap(flowable: Flowable<Response<T>>): Flowable<T> = flowable.unwrapData()

    /**
     * The same for a coroutine flow: the data of each response; a response with errors or without
     * data fails the flow with the errors' messages.
     */
    fun <T> unwrap(flow: Flow<Response<T>>): Flow<T> = flow.map { response ->
        val data = response.data
        if (!response.hasErrors() && data != null) {
            data
        } else {
            throw RuntimeException("GraphQL query failed: " + response.errors.orEmpty().joinToString { it.message })
        }
    }
}
