package app.api

import app.cms.AppConfig
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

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
