/*
 * Sends a GraphQL query through a CDN Apollo client and suspends until its response arrives.
 * GraphQLCdnQueryCoroutine wraps that same call as a CoroutineScope block for withContext.
 */
package app.api

import app.cms.AppConfig
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun <D : Operation.Data, V : Operation.Variables> graphQLCdnQuery(operation: Query<out D, *, out V>): Response<*> {
    // The client is chosen on every call: the persisted-query CDN client when AppConfig says so,
    // otherwise the plain CDN client. Whichever is chosen must already be assigned in BffClients.
    val client = when (AppConfig.isPersistedQuery()) {
        true -> BffClients.bffPersistedQueryCdnClient
        else -> BffClients.bffCdnClient
    }

    return client.query(operation).toDeferred().await()
}

/**
 * [graphQLCdnQuery] of [operation] as a block for withContext; [continuation] is not used.
 */
class GraphQLCdnQueryCoroutine(
    private val operation: Query<*, *, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Response<*> {

    override suspend fun invoke(scope: CoroutineScope): Response<*> = graphQLCdnQuery(operation)
}
