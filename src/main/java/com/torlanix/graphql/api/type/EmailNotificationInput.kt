/*
 * Serialises the e-mail notification settings as a GraphQL input object. Each field is written
 * only when its Input is defined, and in declaration order. The switch list hands each entry to
 * EmailNotificationSwitchInput's own marshaller, so one call writes the whole nested object.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * GraphQL input EmailNotificationInput: the e-mail address, its language and its notification switches.
 */
data class EmailNotificationInput(
  val notificationSwitches: Input<List<EmailNotificationSwitchInput?>?> = Input.absent(),
  val languageType: Input<String?> = Input.absent(),
  val email: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (notificationSwitches.defined) {
      // A defined null list reaches writeList with no ListWriter. A null entry inside a non-null
      // list is passed on to writeObject as null.
      writer.writeList("notificationSwitches", notificationSwitches.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }

    if (languageType.defined) {
      writer.writeString("languageType", languageType.value)
    }

    if (email.defined) {
      writer.writeString("email", email.value)
    }
  }
}
