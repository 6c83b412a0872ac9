/*
 * Wraps the Tag read as a function; TagListItemReader uses it for each element of a tag list.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagReader : Function1<ResponseReader, Android_nununiDataQuery.Tag> {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.Tag =
      Android_nununiDataQuery.Tag.invoke(reader)
}
