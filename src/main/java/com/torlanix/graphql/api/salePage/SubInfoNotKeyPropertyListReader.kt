/*
 * Adapts object reading for list use: each list item is read as an object whose fields come from
 * SubInfoNotKeyPropertyItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

// Reads a single element of the notKeyPropertyList field.
internal object SubInfoNotKeyPropertyListReader : Function1<ResponseReader.ListItemReader,
    Android_salePage_extraQuery.NotKeyPropertyList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.NotKeyPropertyList {
       return reader.readObject(SubInfoNotKeyPropertyItemReader)
    }
}
