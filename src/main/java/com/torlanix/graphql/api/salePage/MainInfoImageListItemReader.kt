/*
 * Reads one ImageList object from a reader already positioned on it, delegating the fields to
 * ImageList.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoImageListItemReader : Function1<ResponseReader, Android_salePageQuery.ImageList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.ImageList {
        return Android_salePageQuery.ImageList.invoke(reader)
    }
}
