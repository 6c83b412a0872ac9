/*
 * Holds four shared Apollo clients: plain and persisted-query, each direct or through the CDN.
 * Reading any of them before it is assigned throws.
 */
package app.api

import com.apollographql.apollo.ApolloClient

object BffClients {

    lateinit var bffClient: ApolloClient

    lateinit var bffCdnClient: ApolloClient

    lateinit var bffPersistedQueryClient: ApolloClient

    lateinit var bffPersistedQueryCdnClient: ApolloClient
}
