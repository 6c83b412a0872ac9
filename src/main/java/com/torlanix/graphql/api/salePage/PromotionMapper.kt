package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a Promotion by delegating to Promotion.invoke with the reader.
 */
class PromotionMapper : m_2<Promotion?> {
  public override fun map(responseReader: p_2): Promotion? = Promotion.invoke(responseReader)
}
