/*
 * Wraps BoardModule.invoke as an Apollo ResponseFieldMapper, so a BoardModule can be parsed
 * wherever a mapper instance is expected.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardModuleMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.BoardModule?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.BoardModule? =
      Android_getIxroRixAndFilterQuery.BoardModule.invoke(responseReader)
}
