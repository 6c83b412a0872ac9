package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CyteRoItemReader : Function1<ResponseReader, Android_getSidebarQuery.CyteRoList> {
  /**
   * Builds one CyteRoList from an item's reader via CyteRoList.invoke.
   */
  override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CyteRoList =
      Android_getSidebarQuery.CyteRoList.invoke(reader)
}
