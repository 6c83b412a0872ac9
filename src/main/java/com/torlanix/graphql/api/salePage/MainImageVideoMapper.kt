/*
 * Apollo field mapper for MainImageVideo objects; it keeps no state and leaves all field parsing
 * to MainImageVideo.invoke on the reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MainImageVideoMapper : ResponseFieldMapper<Android_salePageQuery.MainImageVideo> {

    override fun map(responseReader: ResponseReader): Android_salePageQuery.MainImageVideo {
        return Android_salePageQuery.MainImageVideo.invoke(responseReader)
    }
}
