package com.torlanix.graphql.api.sidebar

import s.ResponseFieldMapper
import s.ResponseReader

/**
 * Exposes ChildList.Fragments parsing as a ResponseFieldMapper, so fragment fields are read from
 * the same response.
 */
public class ChildListFragmentsMapper :
        ResponseFieldMapper<Android_getSidebarQuery.ChildList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList.Fragments?
            = Android_getSidebarQuery.ChildList.Fragments.invoke(responseReader)
}
