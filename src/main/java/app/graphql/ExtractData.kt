@file:JvmName("ExtractData")

package app.graphql

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

/**
 * The data of each GraphQL response; a response with errors or without data fails the stream with
 * the errors' messages.
 */
fun <T> Flowable<Response<T>>.extractData(): Flowable<T> = flatMap { response ->
    val data = response.data
    if (response.hasErrors() || data == null) {
        val message = response.errors?.joinToString { it.message }.orEmpty()
        Flowable.error<T>(IllegalStateException(message.ifEmpty { "GraphQL response without data" }))
    } else {
        Flowable.just(data)
    }
}
