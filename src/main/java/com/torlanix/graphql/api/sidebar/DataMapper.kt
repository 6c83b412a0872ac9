/*
 * Exposes parsing of the query's Data result as a ResponseFieldMapper by delegating map to Data's
 * own invoke parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_getSidebarQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Data {
        return Android_getSidebarQuery.Data.invoke(responseReader)
    }
}
