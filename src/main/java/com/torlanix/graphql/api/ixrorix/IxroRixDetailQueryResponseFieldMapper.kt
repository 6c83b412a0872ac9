/*
 * Turns a response reader into the query's Data by passing it straight to Data.invoke, typed only
 * as Any.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryResponseFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any = Android_getIxroRixDetailQuery.Data.invoke(responseReader)
}
