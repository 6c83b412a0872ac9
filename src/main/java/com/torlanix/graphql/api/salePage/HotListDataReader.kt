/*
 * Parses one list item as a nested Data1 object, with readObject supplying the sub-reader that
 * Data1.invoke consumes.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

internal object HotListDataReader : Function1<ResponseReader.ListItemReader, Data1?> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Data1? = reader.readObject {
      Data1.invoke(it)
    }
}
