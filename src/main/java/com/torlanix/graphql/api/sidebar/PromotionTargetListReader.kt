/*
 * Reads each promotion-target list item as a scalar integer.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object PromotionTargetListReader : (ResponseReader.ListItemReader) -> Int? {
    override fun invoke(reader: ResponseReader.ListItemReader): Int? {
        // The result is nullable, so a null item stays null.
        return reader.readInt()
    }
}
