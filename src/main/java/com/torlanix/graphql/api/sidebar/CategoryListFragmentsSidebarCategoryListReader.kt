/*
 * Packages SidebarCategoryList's companion invoke as a stateless singleton Function1. It can then
 * be handed to reader calls that expect a parsing function for that fragment.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryListFragmentsSidebarCategoryListReader : Function1<ResponseReader,
        SidebarCategoryList> {
  override fun invoke(reader: ResponseReader): SidebarCategoryList =
          SidebarCategoryList.invoke(reader)
}
