/*
 * Writes the query's variables into an input field writer: shopId as an int, nununiInput as a
 * nested object from its own marshaller, and isLoadProductInfo as a boolean.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class QueryVariablesMarshaller(private val query: Android_nununiDataQuery) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", query.shopId)
    writer.writeObject("nununiInput", query.nununiInput.marshaller())
    writer.writeBoolean("isLoadProductInfo", query.isLoadProductInfo)
  }
}
