/*
 * Wraps SalePageReviewPreview.invoke as a function from ResponseReader to a nullable value, the
 * same parse that SalePageReviewPreviewMapper offers as a mapper.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePageReviewPreview
import com.apollographql.apollo.api.internal.ResponseReader

internal object SalePageReviewPreviewReader : Function1<ResponseReader, SalePageReviewPreview?>
    {
  override fun invoke(reader: ResponseReader):
      SalePageReviewPreview? = SalePageReviewPreview.invoke(reader)
}
