/*
 * Adapts NotKeyPropertyList.invoke to the ResponseFieldMapper interface, so map hands the reader
 * over unchanged and returns the parsed value typed as nullable.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.NotKeyPropertyList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NotKeyPropertyListMapper : ResponseFieldMapper<NotKeyPropertyList?> {
  public override fun map(responseReader: ResponseReader): NotKeyPropertyList? =
      NotKeyPropertyList.invoke(responseReader)
}
