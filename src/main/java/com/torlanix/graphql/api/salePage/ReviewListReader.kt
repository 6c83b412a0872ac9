package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Review
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Reads one list element as an object through ReviewReader; the result may be null.
 */
internal object ReviewListReader : Function1<p_2.ListItemReader, Review?>  {
  override fun invoke(reader: p_2.ListItemReader): Review? =
      reader.readObject(ReviewReader)
}
