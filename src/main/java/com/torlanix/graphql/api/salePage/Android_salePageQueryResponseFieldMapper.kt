package com.torlanix.graphql.api.salePage

import s.ResponseFieldMapper
import s.ResponseReader

/**
 * Delegates to Data.invoke, so the query's root data is parsed exactly as Data itself defines.
 */
class Android_salePageQueryResponseFieldMapper : ResponseFieldMapper {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.Data? {
        return Android_salePageQuery.Data.invoke(responseReader)
    }
}
