package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Review
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a Review by delegating to Review.invoke with the reader.
 */
class ReviewMapper : m_2<Review?> {
  public override fun map(responseReader: p_2): Review? = Review.invoke(responseReader)
}
