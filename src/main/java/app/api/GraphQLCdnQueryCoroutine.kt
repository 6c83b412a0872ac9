package app.api

import app.cms.AppConfig
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred

suspend fun <D : Operation.Data, V : Operation.Variables> graphQLCdnQuery(operation: Query<out D, *, out V>): Response<*> {
    // Uses the CDN-backed clients instead, keeping the persisted-query choice consistent with
    // non-CDN queries.
    val client = when (AppConfig.isPersistedQuery()) {
        true -> BffClients.bffPersistedQueryCdnClient
        else -> BffClients.bffCdnClient
    }

    // The response is returned untyped as Response<*>, so callers must cast its data themselves.
    return client.query(operation).toDeferred().await()
}
