package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GraphQL input PagingInput: how many entries to fetch and from which offset.
 */
data class PagingInput(
  val limit: Input<Int?> = Input.absent(),
  val offset: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (limit.defined) {
      writer.writeInt("limit", limit.value)
    }

    writer.writeInt("offset", offset)
  }
}
