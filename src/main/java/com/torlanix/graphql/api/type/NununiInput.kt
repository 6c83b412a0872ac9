package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GraphQL input NununiInput: page type and, for category pages, the category of a nununi request.
 */
data class NununiInput(
  val type: PageType,
  val category: Input<NununiCategory?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    writer.writeString("type", type.rawValue)

    if (category.defined) {
      writer.writeObject("category", category.value?.marshaller())
    }
  }
}
