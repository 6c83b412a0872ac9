/*
 * Passes a ResponseReader to SalePage.invoke so that SalePage can be parsed through the
 * ResponseFieldMapper interface, giving a nullable result.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePage
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageMapper : ResponseFieldMapper<SalePage?> {
  public override fun map(responseReader: ResponseReader): SalePage? = SalePage.invoke(responseReader)
}
