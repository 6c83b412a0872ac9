/*
 * Maps the sidebarCmsLink fragment on CmsLink between Apollo's response reader and writer, reading
 * and writing __typename, text and linkUrl by their index in RESPONSE_FIELDS.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment sidebarCmsLink: the text and link of one custom sidebar menu entry.
 */
data class SidebarCmsLink(
    val __typename: String = "CmsLink",
    val text: String?,
    val linkUrl: String?
) : GraphqlFragment {
    /**
     * All three values are strings, so a mismatch between these indices and the array would swap
     * text and link without any error.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SidebarCmsLink.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@SidebarCmsLink.text)
        writer.writeString(RESPONSE_FIELDS[2], this@SidebarCmsLink.linkUrl)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            fragment sidebarCmsLink on CmsLink {
              __typename
              text
              linkUrl
            }
            """.trimIndent()

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("text", "text", null, true, null),
            ResponseField.forString("linkUrl", "linkUrl", null, true, null)
        )

        /**
         * Only __typename is forced with !!, while text and linkUrl stay null when the response
         * lacks them.
         */
        operator fun invoke(reader: ResponseReader): SidebarCmsLink {
            return SidebarCmsLink(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                text = reader.readString(RESPONSE_FIELDS[1]),
                linkUrl = reader.readString(RESPONSE_FIELDS[2])
            )
        }

        fun Mapper(): ResponseFieldMapper<SidebarCmsLink> = ResponseFieldMapper { invoke(it) }
    }
}
