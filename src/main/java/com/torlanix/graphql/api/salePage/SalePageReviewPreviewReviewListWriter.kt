/*
 * Writes each review as an object item, passing its marshaller, or null for a null review.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SalePageReviewPreviewReviewListWriter : Function2<List<Android_salePage_extraQuery.Review?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(list: List<Android_salePage_extraQuery.Review?>?, writer: ResponseWriter.ListItemWriter) {
        // A null list writes no items.
        list?.forEach { listItem ->
            writer.writeObject(listItem?.marshaller() )
        }
    }
}
