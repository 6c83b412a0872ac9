package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GraphQL input ItemTagFilter: one selected tag (group and key) to filter a product list by.
 */
data class ItemTagFilter(
  val groupId: Input<String?> = Input.absent(),
  val keyId: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (groupId.defined) {
      writer.writeString("groupId", groupId.value)
    }

    if (keyId.defined) {
      writer.writeString("keyId", keyId.value)
    }
  }
}
