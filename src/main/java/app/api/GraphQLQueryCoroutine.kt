/*
 * Sends a GraphQL query through a non-CDN Apollo client and awaits the response.
 * GraphQLQueryCoroutine runs the same call as a withContext block typed to the query's data.
 */
package app.api

import app.cms.AppConfig
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun <D : Operation.Data, V : Operation.Variables> graphQLQuery(operation: Query<out D, *, out V>): Response<*> {
    // The persisted-query setting is read on each call, so a change applies from the next query.
    // The client it selects must already be assigned.
    val client = when (AppConfig.isPersistedQuery()) {
        true -> BffClients.bffPersistedQueryClient
        else -> BffClients.bffClient
    }

    return client.query(operation).toDeferred().await()
}

/**
 * [graphQLQuery] of [operation] as a block for withContext, answering with the query's own data
 * type; [continuation] is not used.
 */
class GraphQLQueryCoroutine<D : Operation.Data>(
    private val operation: Query<D, D, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Response<D> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Response<D> = graphQLQuery(operation) as Response<D>
}
