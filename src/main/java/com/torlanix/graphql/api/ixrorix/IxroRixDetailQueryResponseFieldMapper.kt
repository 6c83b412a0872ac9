package com.torlanix.graphql.api.ixrorix

import graphqlio.ResponseFieldMapper
import graphqlio.ResponseReader

/**
 * Return type is Any, so callers must cast the result to Data.
 */
class IxroRixDetailQueryResponseFieldMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader): Any = Android_getIxroRixDetailQuery.Data.invoke(responseReader)
}
