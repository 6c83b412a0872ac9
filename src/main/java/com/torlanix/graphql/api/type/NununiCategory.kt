/*
 * Writes the category id as a GraphQL input object. An absent id leaves the object empty, while a
 * defined null is still written.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GraphQL input NununiCategory: the category a nununi request is about.
 */
data class NununiCategory(
  val categoryId: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (categoryId.defined) {
      writer.writeString("categoryId", categoryId.value)
    }
  }
}
