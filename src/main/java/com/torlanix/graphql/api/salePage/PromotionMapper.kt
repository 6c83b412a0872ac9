/*
 * Passes a ResponseReader to Promotion.invoke so that Promotion can be parsed wherever a
 * ResponseFieldMapper is needed, with the result typed as nullable.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionMapper : ResponseFieldMapper<Promotion?> {
  public override fun map(responseReader: ResponseReader): Promotion? = Promotion.invoke(responseReader)
}
