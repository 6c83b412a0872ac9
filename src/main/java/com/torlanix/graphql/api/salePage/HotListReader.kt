/*
 * Wraps HotList.invoke as a function value that turns a ResponseReader into a nullable HotList.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.HotList
import com.apollographql.apollo.api.internal.ResponseReader

internal object HotListReader : Function1<ResponseReader, HotList?>  {
  override fun invoke(reader: ResponseReader): HotList? =
      HotList.invoke(reader)
}
