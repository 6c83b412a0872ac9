package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Writes the variables of [query].
 */
class VariablesMarshaller(val query: Android_salePageQuery) : InputFieldMarshaller {
    /**
     * Marshal input fields of [query]
     *
     * @param writer writer that receives the variables.
     */
    override fun marshal(writer: InputFieldWriter) {
        run {
            // Variable names must match those declared in the query document; source is sent as
            // its raw string, not the enum name.
            writer.writeInt("shopId", query.shopId)
            writer.writeString("salePageId", query.salePageId)
            writer.writeString("source", query.source.rawValue)
        }
    }
}
