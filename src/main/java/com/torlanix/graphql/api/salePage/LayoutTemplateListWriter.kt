package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseWriter as t_2

/**
 * Writes each template's marshaller; a null template is written as null, and a null list writes
 * nothing.
 */
internal object LayoutTemplateListWriter : Function2<List<LayoutTemplate?>?,
    t_2.ListItemWriter, Unit>  {
  override fun invoke(__list: List<LayoutTemplate?>?, listItemWriter: t_2.ListItemWriter)
      {
    if (__list != null) {
      for (__listItem in __list) {
        listItemWriter.writeObject(__listItem?.marshaller())
      }
    }
  }
}
