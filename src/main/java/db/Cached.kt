package db

import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The data of each GraphQL response of this flow (answered from the network or the CDN cache);
 * a response without data fails the flow with the server's error messages.
 */
fun <D> Flow<Response<D>>.cached(): Flow<D> = map { response ->
    response.data ?: throw ApolloException(
        response.errors?.joinToString { it.message }?.takeIf { it.isNotEmpty() } ?: "The response has no data"
    )
}
