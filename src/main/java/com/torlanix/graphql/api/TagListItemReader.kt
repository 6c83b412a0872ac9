/*
 * Reads one element of a tag list as a nested object, which TagReader then builds into a Tag.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagListItemReader : Function1<ResponseReader.ListItemReader, Android_nununiDataQuery.Tag> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_nununiDataQuery.Tag =
      reader.readObject(TagReader)
}
