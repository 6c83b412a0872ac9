package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses each list entry with ShopCyteRoListReader, so list items and single fields go through
 * the same code.
 */
object ShopCyteRoListItemReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.ShopCyteRoList {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ShopCyteRoList {
        return reader.readObject(ShopCyteRoListReader)
    }
}
