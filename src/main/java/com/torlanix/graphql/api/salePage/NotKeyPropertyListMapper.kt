package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.NotKeyPropertyList
import s.m_2
import s.p_2

/**
 * Mapper for NotKeyPropertyList; all parsing is left to NotKeyPropertyList.invoke.
 */
class NotKeyPropertyListMapper : m_2 {
  public override fun map(responseReader: p_2): NotKeyPropertyList? =
      NotKeyPropertyList.invoke(responseReader)
}
