/*
 * Wraps ActivityMenu's companion invoke in a stateless singleton Function1. It can then serve as
 * the reader for a nested ActivityMenu object.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CmsSidebarInfoActivityMenuReader : Function1<ResponseReader,
        Android_getSidebarQuery.ActivityMenu> {
  override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ActivityMenu =
          Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
