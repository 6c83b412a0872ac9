/*
 * Wraps BoardContent.invoke as an Apollo ResponseFieldMapper, so a BoardContent can be parsed
 * wherever a mapper object is expected.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardContentMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.BoardContent?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.BoardContent? =
      Android_getIxroRixAndFilterQuery.BoardContent.invoke(responseReader)
}
