/*
 * Writes ImageList lists into a list item writer, one element at a time through each element's
 * marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object MainInfoImageListWriter : Function2<List<Android_salePageQuery.ImageList?>?, ResponseWriter.ListItemWriter, Unit> {

    override fun invoke(list: List<Android_salePageQuery.ImageList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null element hands null to writeObject instead of a
        // marshaller.
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
