/*
 * Lets Apollo map a ResponseReader to SalePageList.Fragments through the ResponseFieldMapper
 * interface. The single map call delegates the whole parse to Fragments.invoke and does not
 * inspect the reader itself.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.SalePageList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageListFragmentsCompanionMapper : ResponseFieldMapper<SalePageList.Fragments> {
  override fun map(responseReader: ResponseReader): SalePageList.Fragments =
    SalePageList.Fragments.invoke(responseReader)
}
