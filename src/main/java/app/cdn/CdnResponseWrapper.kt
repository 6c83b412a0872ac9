package app.cdn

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
}
