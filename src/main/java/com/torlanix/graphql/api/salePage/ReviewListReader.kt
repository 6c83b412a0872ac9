/*
 * Reads one list element as a nested Review object and leaves the reading of its fields to
 * ReviewReader; the element may be null.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Review
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReviewListReader : Function1<ResponseReader.ListItemReader, Review?>  {
  override fun invoke(reader: ResponseReader.ListItemReader): Review? =
      reader.readObject(ReviewReader)
}
