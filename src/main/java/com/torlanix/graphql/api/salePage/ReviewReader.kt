/*
 * Wraps Review.invoke as a function value, which ReviewListReader hands to readObject for each
 * list element.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Review
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReviewReader : Function1<ResponseReader, Review>  {
  override fun invoke(reader: ResponseReader): Review =
      Review.invoke(reader)
}
