/*
 * Maps the title and templateCode of a LayoutTemplate object in a GraphQL answer and writes them
 * back. FRAGMENT_DEFINITION holds the text that a query spreading this fragment appends. Reading
 * and writing follow the order of RESPONSE_FIELDS, which marshaller and invoke both index by
 * position, so that order must not change on one side only.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment LayoutTemplateData: a layout block of a page (its title and template).
 */
data class LayoutTemplateData(
    val __typename: String = "LayoutTemplate",
    val title: String?,
    val templateCode: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplateData.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@LayoutTemplateData.title)
        writer.writeString(RESPONSE_FIELDS[2], this@LayoutTemplateData.templateCode)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            fragment LayoutTemplateData on LayoutTemplate {
              __typename
              title
              templateCode
            }
            """.trimIndent()

        /**
         * title and templateCode are optional; __typename is the only required entry.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("templateCode", "templateCode", null, true, null)
        )

        /**
         * A missing __typename throws a NullPointerException through the !!. A missing title or
         * templateCode simply gives null.
         */
        operator fun invoke(reader: ResponseReader): LayoutTemplateData {
            return LayoutTemplateData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                title = reader.readString(RESPONSE_FIELDS[1]),
                templateCode = reader.readString(RESPONSE_FIELDS[2])
            )
        }

        fun Mapper(): ResponseFieldMapper<LayoutTemplateData> = ResponseFieldMapper { invoke(it) }
    }
}
