/*
 * Exposes SidebarCategoryList's companion invoke as a stateless singleton Function1, for use as
 * the nested-object reader under ChildList1's fragments.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildList1FragmentsSidebarCategoryListReader : Function1<ResponseReader,
        SidebarCategoryList> {
  override fun invoke(reader: ResponseReader): SidebarCategoryList =
          SidebarCategoryList.invoke(reader)
}
