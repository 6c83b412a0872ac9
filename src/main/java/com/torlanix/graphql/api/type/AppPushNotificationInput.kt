package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The default OptionalInput.absent() leaves the field out of the request entirely.
 */
data class AppPushNotificationInput(
  val notificationSwitches: OptionalInput<List<AppPushNotificationSwitchInput?>?> =
    OptionalInput.absent()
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
