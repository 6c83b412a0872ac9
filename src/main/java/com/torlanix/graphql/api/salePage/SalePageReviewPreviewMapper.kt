package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePageReviewPreview
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper for SalePageReviewPreview; it does the same delegation as SalePageReviewPreviewReader.
 */
class SalePageReviewPreviewMapper : m_2<SalePageReviewPreview?> {
  public override fun map(responseReader: p_2): SalePageReviewPreview? =
      SalePageReviewPreview.invoke(responseReader)
}
