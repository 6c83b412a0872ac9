package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppPushNotificationSwitchInput(
  val type: OptionalInput<AppPushNotificationEnum?> = OptionalInput.absent(),
  val isEnable: OptionalInput<Boolean?> = OptionalInput.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (type.defined) {
      writer.writeString("type", type.value?.rawValue)
    }

    if (isEnable.defined) {
      writer.writeBoolean("isEnable", isEnable.value as Boolean?)
    }
  }
}
