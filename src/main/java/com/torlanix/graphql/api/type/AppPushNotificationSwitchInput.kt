package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import graphqltypes.OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppPushNotificationSwitchInput(
  val type: OptionalInput<AppPushNotificationEnum?> = OptionalInput(null, false),
  val isEnable: OptionalInput<Boolean?> = OptionalInput(null, false)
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
