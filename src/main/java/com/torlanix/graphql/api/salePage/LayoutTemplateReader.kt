package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Result is non-null, unlike most readers here, so LayoutTemplate.invoke must return a value.
 */
internal object LayoutTemplateReader : Function1<p_2, LayoutTemplate>  {
  override fun invoke(reader: p_2): LayoutTemplate =
      LayoutTemplate.invoke(reader)
}
