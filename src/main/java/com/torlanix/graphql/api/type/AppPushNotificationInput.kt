package com.torlanix.graphql.api.type

import graphqltypes.InputType
import graphqltypes.OptionalInput
import graphqlio.InputFieldMarshaller
import graphqlio.InputFieldWriter

/**
 * The default OptionalInput(null, false) leaves the field out of the request entirely.
 */
data class AppPushNotificationInput(
  val notificationSwitches: OptionalInput<List<AppPushNotificationSwitchInput?>?> =
    OptionalInput(null, false)
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (notificationSwitches.defined) {
      writer.writeList("notificationSwitches", notificationSwitches.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach { it ->
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }
  }
}
