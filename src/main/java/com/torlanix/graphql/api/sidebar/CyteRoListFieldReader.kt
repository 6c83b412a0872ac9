package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CyteRoListFieldReader :
    Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.CyteRoList> {
  /**
   * Reads a nested object for one list entry and hands its reader to CyteRoItemReader.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CyteRoList =
      reader.readObject(
      CyteRoItemReader)
}
