/*
 * Adapts MoreInfoVideo.invoke to the ResponseFieldMapper interface, so map passes the given
 * ResponseReader on unchanged and returns the result as a nullable MoreInfoVideo.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MoreInfoVideo
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MoreInfoVideoMapper : ResponseFieldMapper<MoreInfoVideo?> {
  public override fun map(responseReader: ResponseReader): MoreInfoVideo? = MoreInfoVideo.invoke(responseReader)
}
