package app.util

import com.apollographql.apollo.api.Error

/**
 * A GraphQL result as its two parts: the [data] (null when none came back) and the [errors]
 * (empty when there were none).
 */
data class ResultPair<T>(val data: T?, val errors: List<Error>)
