package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper for CyteRoList that passes the reader to the type's own parser.
 */
class CyteRoListMapper : ResponseFieldMapper<Android_getSidebarQuery.CyteRoList> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CyteRoList {
        return Android_getSidebarQuery.CyteRoList.invoke(responseReader)
    }
}
