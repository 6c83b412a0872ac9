/*
 * Wraps Board.invoke as an Apollo ResponseFieldMapper so a Board can be parsed wherever a mapper
 * instance is required.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BoardMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Board?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Board? = Android_getIxroRixAndFilterQuery.Board.invoke(responseReader)
}
