/*
 * Writes the query's variables into an input field writer under fixed names and in a fixed order.
 * Required values are written on every call, while orderBy, targetType and sourcePage depend on
 * their defined flag, so a defined null reaches writeString as null. Enum-like inputs go out as
 * their rawValue strings.
 */
package com.torlanix.graphql.api.salePage

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VariablesInputFieldMarshaller(private val query: Android_salePage_extraQuery): InputFieldMarshaller {

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {

        writer.writeInt("shopId", query.shopId)

        writer.writeString("salePageId", query.salePageId)

        writer.writeString("source", query.source.rawValue)

        // Optional inputs are only written when they have been defined.
        if (query.orderBy.defined) {
            writer.writeString("orderBy", query.orderBy.value as String?)
        }

        writer.writeString("layoutCode", query.layoutCode)

        writer.writeString("templateCode", query.templateCode)

        if (query.targetType.defined) {
            writer.writeString("targetType", query.targetType.value as String?)
        }

        writer.writeInt("supportVersion", query.supportVersion)

        if (query.sourcePage.defined) {
            // A defined but null sourcePage gives null here through the safe call.
            writer.writeString("sourcePage", query.sourcePage.value?.rawValue)
        }
    }
}
