/*
 * Exposes SidebarCmsLink's companion invoke as a stateless singleton Function1, so that fragment
 * can be passed as a reader function.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildListFragmentsSidebarCmsLinkReader : Function1<ResponseReader,
        SidebarCmsLink> {
  override fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink.invoke(reader)
}
