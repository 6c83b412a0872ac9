/*
 * Gives Apollo a ResponseFieldMapper for ActivityMenu. The map method hands the reader unchanged
 * to the companion's invoke and returns whatever that builds.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ActivityMenuMapper : ResponseFieldMapper<Android_getSidebarQuery.ActivityMenu?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ActivityMenu? =
            Android_getSidebarQuery.ActivityMenu.invoke(responseReader)
}
