package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Reads one list element as an object; the declared result is a non-null LayoutTemplate.
 */
internal object LayoutTemplateListReader : Function1<p_2.ListItemReader,
    LayoutTemplate>  {
  override fun invoke(reader: p_2.ListItemReader):
      LayoutTemplate =
      reader.readObject(LayoutTemplateReader)
}
