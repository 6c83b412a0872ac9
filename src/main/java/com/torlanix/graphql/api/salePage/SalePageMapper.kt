package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePage
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a SalePage by delegating to SalePage.invoke with the reader.
 */
class SalePageMapper : m_2<SalePage?> {
  public override fun map(responseReader: p_2): SalePage? = SalePage.invoke(responseReader)
}
