/*
 * Builds one PointsPayPairsList object from a reader positioned on it, via
 * PointsPayPairsList.invoke; it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoPointsPayPairsListItemReader : Function1<ResponseReader, Android_salePageQuery.PointsPayPairsList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.PointsPayPairsList {
        return Android_salePageQuery.PointsPayPairsList.invoke(reader)
    }
}
