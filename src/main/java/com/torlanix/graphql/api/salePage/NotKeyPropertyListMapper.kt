package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.NotKeyPropertyList
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper for NotKeyPropertyList; all parsing is left to NotKeyPropertyList.invoke.
 */
class NotKeyPropertyListMapper : m_2<NotKeyPropertyList?> {
  public override fun map(responseReader: p_2): NotKeyPropertyList? =
      NotKeyPropertyList.invoke(responseReader)
}
