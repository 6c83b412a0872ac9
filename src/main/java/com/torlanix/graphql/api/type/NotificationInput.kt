/*
 * Writes a member's notification settings as a GraphQL input object by nesting the push and e-mail
 * inputs, each through its own marshaller and only when its Input is defined.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * GraphQL input NotificationInput: a member's push and e-mail notification settings to save.
 */
data class NotificationInput(
  val appPushNotification: Input<AppPushNotificationInput?> = Input.absent(),
  val emailNotification: Input<EmailNotificationInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    if (appPushNotification.defined) {
      // A defined null value passes a null marshaller to writeObject.
      writer.writeObject("appPushNotification", appPushNotification.value?.marshaller())
    }

    if (emailNotification.defined) {
      writer.writeObject("emailNotification", emailNotification.value?.marshaller())
    }
  }
}
