/*
 * Builds a Data1 by passing the object reader straight to Data1.invoke, which parses the fields
 * itself.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object FilterDataReader : Function1<ResponseReader, Android_getIxroRixAndFilterQuery.Data1> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.Data1 =
      Android_getIxroRixAndFilterQuery.Data1.invoke(reader)
}
