package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MainInfo
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Builds MainInfo from the reader; the declared result is non-null.
 */
internal object MainInfoReader : Function1<p_2, MainInfo>  {
  override fun invoke(reader: p_2): MainInfo =
      MainInfo.invoke(reader)
}
