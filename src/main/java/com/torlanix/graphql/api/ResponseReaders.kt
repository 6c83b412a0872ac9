package com.torlanix.graphql.api

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Shared field readers for hand-written response parsers.
 */
object ResponseReaders {
    /**
     * Reads a non-null Boolean field; an absent or null value throws.
     */
    fun readBoolean(reader: ResponseReader, field: ResponseField): Boolean = reader.readBoolean(field)!!
}
