/*
 * Parses the SidebarCmsLink fragment from a response object by delegating to the fragment's own
 * parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SidebarCmsLink

object SidebarCmsLinkReader : (ResponseReader) -> SidebarCmsLink {
    override fun invoke(reader: ResponseReader): SidebarCmsLink {
        return SidebarCmsLink.invoke(reader)
    }
}
