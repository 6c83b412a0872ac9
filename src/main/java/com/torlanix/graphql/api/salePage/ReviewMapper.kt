/*
 * Adapts Review.invoke to the ResponseFieldMapper interface, so map simply passes its reader on
 * and returns a nullable Review.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Review
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ReviewMapper : ResponseFieldMapper<Review?> {
  public override fun map(responseReader: ResponseReader): Review? = Review.invoke(responseReader)
}
