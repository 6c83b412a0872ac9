/*
 * Maps a Paging object of a GraphQL answer, which holds three nullable counters, next, length and
 * totalLength, and writes it back in the same order. Queries such as getCmsPageWithHeader read it
 * with the same reader as the enclosing object and append FRAGMENT_DEFINITION to their text.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment Paging: where the next page starts, the page length and the total length.
 */
data class Paging(
    val __typename: String = "Paging",
    val next: Int?,
    val length: Int?,
    val totalLength: Int?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@Paging.next)
        writer.writeInt(RESPONSE_FIELDS[2], this@Paging.length)
        writer.writeInt(RESPONSE_FIELDS[3], this@Paging.totalLength)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            fragment Paging on Paging {
              __typename
              next
              length
              totalLength
            }
            """.trimIndent()

        /**
         * Entries 1 to 3 are read and written as Ints by position. Reordering this array without
         * changing marshaller and invoke would swap the three counters.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("next", "next", null, true, null),
            ResponseField.forInt("length", "length", null, true, null),
            ResponseField.forInt("totalLength", "totalLength", null, true, null)
        )

        /**
         * Each counter may be null on its own; only __typename is enforced, through the !!.
         */
        operator fun invoke(reader: ResponseReader): Paging {
            return Paging(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                next = reader.readInt(RESPONSE_FIELDS[1]),
                length = reader.readInt(RESPONSE_FIELDS[2]),
                totalLength = reader.readInt(RESPONSE_FIELDS[3])
            )
        }

        fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { invoke(it) }
    }
}
