/*
 * Writes a work filter as a GraphQL input object. Unlike the Input-wrapped types, all three fields
 * are required and always written, so key, values and the rawValue of type are sent on every call.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * GraphQL input WorkFilterInput: selects works whose key matches the given values.
 */
data class WorkFilterInput(
  val key: String,
  val values: List<String?>,
  val type: WorkFilterType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    writer.writeString("key", key)

    // Null entries in values are still written, one by one, in list order.
    writer.writeList("values", values.let { items ->
      InputFieldWriter.ListWriter { listItemWriter ->
        items.forEach {
          listItemWriter.writeString(it)
        }
      }
    })

    writer.writeString("type", type.rawValue)
  }
}
