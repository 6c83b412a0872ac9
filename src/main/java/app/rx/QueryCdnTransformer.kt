package app.rx

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

/**
 * Turns a stream of GraphQL responses into their data: a response with errors or without data is
 * handed to [onErrors], whose result is emitted instead (by default it fails the stream with the
 * errors' messages).
 */
class QueryCdnTransformer<T>(
    val onErrors: (List<Error>) -> T = { errors ->
        throw RuntimeException("GraphQL query failed: " + errors.joinToString { it.message })
    }
) : FlowableTransformer<Response<T>, T> {

    override fun apply(upstream: Flowable<Response<T>>): Publisher<T> =
        upstream.map { response ->
            val data = response.data
            if (!response.hasErrors() && data != null) data else onErrors(response.errors.orEmpty())
        }
}
