/*
 * Exposes CustomLinkListMenu's companion invoke as a stateless singleton Function1. It is meant to
 * be passed wherever a nested CustomLinkListMenu must be read.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CmsSidebarInfoCustomLinkListMenuReader : Function1<ResponseReader,
        Android_getSidebarQuery.CustomLinkListMenu> {
  override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CustomLinkListMenu =
          Android_getSidebarQuery.CustomLinkListMenu.invoke(reader)
}
