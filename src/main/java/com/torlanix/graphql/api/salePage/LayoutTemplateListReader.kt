/*
 * Reads one element of a list field as a nested object, handing that object's reader to
 * LayoutTemplateReader to build the LayoutTemplate.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateListReader : Function1<ResponseReader.ListItemReader,
    LayoutTemplate>  {
  override fun invoke(reader: ResponseReader.ListItemReader):
      LayoutTemplate =
      reader.readObject(LayoutTemplateReader)
}
