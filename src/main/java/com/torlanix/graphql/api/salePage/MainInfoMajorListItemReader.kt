/*
 * Builds one MajorList object from a reader already positioned on it, delegating all fields to
 * MajorList.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoMajorListItemReader : Function1<ResponseReader, Android_salePageQuery.MajorList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.MajorList {
        return Android_salePageQuery.MajorList.invoke(reader)
    }
}
