/*
 * Reads one PointsPayPairsList list element by opening it as a nested object and passing that to
 * MainInfoPointsPayPairsListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoPointsPayPairsListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.PointsPayPairsList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PointsPayPairsList {
        return reader.readObject(MainInfoPointsPayPairsListItemReader)
    }
}
