package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Reads one list element as a string; the result may be null.
 */
internal object NotKeyPropertyListContentReader : Function1<p_2.ListItemReader, String?>
    {
  override fun invoke(reader: p_2.ListItemReader):
      String? = reader.readString()
}
