/*
 * Promotion arguments for a request. promotionSource is required and always written, while the
 * version and the source page are written only when supplied.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DataArguments(
  val promotionSource: String,
  val promotionVersion: Input<Int?> = Input.absent(),
  val sourcePage: Input<PromotionSourcePageType?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
    writer.writeString("promotionSource", promotionSource)

    if (promotionVersion.defined) {
      writer.writeInt("promotionVersion", promotionVersion.value as Int?)
    }

    if (sourcePage.defined) {
      // The source page is sent as its rawValue string rather than as the enum itself.
      writer.writeString("sourcePage", sourcePage.value?.rawValue)
    }
  }
}
