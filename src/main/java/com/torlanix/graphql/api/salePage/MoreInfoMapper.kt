/*
 * Lets MoreInfo be parsed through the ResponseFieldMapper interface by passing the reader straight
 * to MoreInfo.invoke, with no logic of its own.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MoreInfo
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MoreInfoMapper : ResponseFieldMapper<MoreInfo?> {
  public override fun map(responseReader: ResponseReader): MoreInfo? = MoreInfo.invoke(responseReader)
}
