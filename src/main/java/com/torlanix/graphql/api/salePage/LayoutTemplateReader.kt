/*
 * Wraps LayoutTemplate.invoke as a function value, which LayoutTemplateListReader passes to
 * readObject for each list element.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateReader : Function1<ResponseReader, LayoutTemplate>  {
  override fun invoke(reader: ResponseReader): LayoutTemplate =
      LayoutTemplate.invoke(reader)
}
