package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Review
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Builds one Review from its reader; ReviewListReader passes this in for list elements.
 */
internal object ReviewReader : Function1<p_2, Review>  {
  override fun invoke(reader: p_2): Review =
      Review.invoke(reader)
}
