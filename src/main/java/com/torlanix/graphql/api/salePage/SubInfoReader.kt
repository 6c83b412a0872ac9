package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SubInfo
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Builds a SubInfo from the reader; the result type allows null.
 */
internal object SubInfoReader : Function1<p_2, SubInfo?>  {
  override fun invoke(reader: p_2): SubInfo? =
      SubInfo.invoke(reader)
}
