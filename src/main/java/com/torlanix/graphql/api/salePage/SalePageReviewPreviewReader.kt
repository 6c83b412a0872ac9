package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePageReviewPreview
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Builds a SalePageReviewPreview from the reader by delegating to its invoke; the result may be
 * null.
 */
internal object SalePageReviewPreviewReader : Function1<p_2, SalePageReviewPreview?>
    {
  override fun invoke(reader: p_2):
      SalePageReviewPreview? = SalePageReviewPreview.invoke(reader)
}
