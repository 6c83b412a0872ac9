/*
 * Parses one list element as a nested Promotion, with readObject providing the sub-reader that
 * Promotion.invoke builds from.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion

internal object MainInfoPromotionsReader : Function1<ResponseReader.ListItemReader, Promotion?> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Promotion? = reader.readObject {
      Promotion.invoke(it)
    }
}
