package com.torlanix.base.router.external

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Sends "tel:" links to the phone dialer: the route has the link itself as its key, so the
 * router's fallback hands it to the system dialer.
 */
class PhoneCallUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean = target.startsWith("tel:", ignoreCase = true)

    override fun determine(target: String, context: Context): RouteMeta = RouteMeta(context, target)
}
