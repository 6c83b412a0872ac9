/*
 * Builds one PayProfileTypeList object from a reader positioned on it, via
 * PayProfileTypeList.invoke; it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoPayProfileTypeListItemReader : Function1<ResponseReader, Android_salePageQuery.PayProfileTypeList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.PayProfileTypeList {
        return Android_salePageQuery.PayProfileTypeList.invoke(reader)
    }
}
