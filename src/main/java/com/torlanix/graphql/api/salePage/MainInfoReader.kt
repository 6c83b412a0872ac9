/*
 * Wraps MainInfo.invoke as a function value that builds a MainInfo from a ResponseReader.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MainInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoReader : Function1<ResponseReader, MainInfo>  {
  override fun invoke(reader: ResponseReader): MainInfo =
      MainInfo.invoke(reader)
}
