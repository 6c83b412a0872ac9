/*
 * Adapts SalePageReviewPreview.invoke to ResponseFieldMapper, doing the same parse as
 * SalePageReviewPreviewReader but through a mapper interface instead of a function.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePageReviewPreview
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageReviewPreviewMapper : ResponseFieldMapper<SalePageReviewPreview?> {
  public override fun map(responseReader: ResponseReader): SalePageReviewPreview? =
      SalePageReviewPreview.invoke(responseReader)
}
