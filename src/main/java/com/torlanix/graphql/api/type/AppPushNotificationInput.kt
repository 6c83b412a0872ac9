/*
 * Request input holding a list of per-notification switches. Its marshaller writes the list only
 * when the list was supplied.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The default Input.absent() leaves the field out of the request entirely.
 */
data class AppPushNotificationInput(
  val notificationSwitches: Input<List<AppPushNotificationSwitchInput?>?> =
    Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (notificationSwitches.defined) {
      // A defined but null value writes the key as null. Otherwise each switch is written through
      // its own marshaller in list order, and a null entry is written as null.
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
