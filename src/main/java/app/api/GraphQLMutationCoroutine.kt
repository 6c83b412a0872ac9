package app.api

import app.cms.AppConfig
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import kotlinx.coroutines.CoroutineScope

suspend fun <D : Operation.Data, V : Operation.Variables> graphQLMutation(operation: Mutation<out D, Any, out V>): Response<*> {
    // The flag is read on every call, so switching it takes effect on the next mutation without
    // rebuilding clients.
    val client = when (AppConfig.isPersistedQuery()) {
        true -> BffClients.bffPersistedQueryClient
        else -> BffClients.bffClient
    }

    // toDeferred bridges Apollo's callback API to coroutines; await suspends until the response or
    // an error arrives.
    return client.mutate(operation).toDeferred().await()
}

/**
 * The mutation [operation] as a block for withContext, run on the same client [graphQLMutation]
 * picks; the response keeps the operation's data type. [continuation] is not used.
 */
class GraphQLMutationCoroutine<D : Operation.Data, T, V : Operation.Variables>(
    private val operation: Mutation<D, T, V>,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Response<T> {

    override suspend fun invoke(scope: CoroutineScope): Response<T> {
        val client = when (AppConfig.isPersistedQuery()) {
            true -> BffClients.bffPersistedQueryClient
            else -> BffClients.bffClient
        }
        return client.mutate(operation).toDeferred().await()
    }
}
