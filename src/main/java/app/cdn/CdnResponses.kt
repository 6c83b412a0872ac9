package app.cdn

import app.rx.QueryCdnTransformer
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

/**
 * The data of each GraphQL response from the CDN; a response with errors or without data fails
 * the stream.
 */
fun <T> Flowable<Response<T>>.unwrapData(): Flowable<T> = compose(QueryCdnTransformer<T>())
