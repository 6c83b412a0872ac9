package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import graphqltypes.OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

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
