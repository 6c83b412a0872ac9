package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.HotList
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Builds a HotList from the reader; the result type allows null.
 */
internal object HotListReader : Function1<p_2, HotList?>  {
  override fun invoke(reader: p_2): HotList? =
      HotList.invoke(reader)
}
