/*
 * Wraps SubInfo.invoke as a function value that reads a nullable SubInfo from a ResponseReader.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SubInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object SubInfoReader : Function1<ResponseReader, SubInfo?>  {
  override fun invoke(reader: ResponseReader): SubInfo? =
      SubInfo.invoke(reader)
}
