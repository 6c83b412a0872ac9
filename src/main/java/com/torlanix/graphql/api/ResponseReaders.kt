package com.torlanix.graphql.api

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Shared field readers for hand-written response parsers.
 */
object ResponseReaders {
    /**
     * Reads a nullable Boolean field; an absent or null value gives null.
     */
    fun readBoolean(reader: ResponseReader, field: ResponseField): Boolean? = reader.readBoolean(field)
}
