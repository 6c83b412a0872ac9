/*
 * Writes one switch as a GraphQL input object and sends the enum's rawValue string rather than its
 * Kotlin name, e.g. PRICEREDUCTION goes out as PriceReduction.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GraphQL input EmailNotificationSwitchInput: one e-mail notification kind and whether it is on.
 */
data class EmailNotificationSwitchInput(
  val type: Input<EmailNotificationEnum?> = Input.absent(),
  val isEnable: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (type.defined) {
      // Fields left as Input.absent() are skipped entirely.
      writer.writeString("type", type.value?.rawValue)
    }

    if (isEnable.defined) {
      writer.writeBoolean("isEnable", isEnable.value)
    }
  }
}
