/*
 * Reads a Tag from a response reader as a ResponseFieldMapper, handing the whole read to
 * Tag.invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class TagMapper : ResponseFieldMapper<Android_nununiDataQuery.Tag> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.Tag =
      Android_nununiDataQuery.Tag.invoke(responseReader)
}
