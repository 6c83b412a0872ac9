/*
 * Writes a list of strings into a response list, adding one string item for each element.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter

internal object TagTextListWriter : Function2<@JvmSuppressWildcards List<String?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null element is passed to writeString as null.
    value?.forEach { value_ ->
      listItemWriter.writeString(value_)
    }
  }
}
