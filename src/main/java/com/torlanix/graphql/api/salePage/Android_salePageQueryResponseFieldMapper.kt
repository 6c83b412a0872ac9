/*
 * Lets Apollo turn a ResponseReader into the sale page query's Data object.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Android_salePageQueryResponseFieldMapper : ResponseFieldMapper<Android_salePageQuery.Data?> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.Data? {
        // All field reading is delegated to Data.invoke, and the mapper itself keeps no state.
        return Android_salePageQuery.Data.invoke(responseReader)
    }
}
