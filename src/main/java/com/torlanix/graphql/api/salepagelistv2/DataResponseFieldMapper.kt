/*
 * Turns a ResponseReader into a Data result by delegating to Data.invoke, so code that expects a
 * ResponseFieldMapper can parse the query's root data.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataResponseFieldMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
