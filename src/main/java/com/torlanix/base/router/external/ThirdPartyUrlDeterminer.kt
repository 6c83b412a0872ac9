package com.torlanix.base.router.external

import android.content.Context
import app.util2.UrlUtils
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Sends LINE and Facebook Messenger links to their apps: the route has the link itself as its
 * key, so the router's fallback hands it to the system, which opens the app that owns it.
 */
class ThirdPartyUrlDeterminer : UrlDeterminer() {

    override fun matches(target: String): Boolean = UrlUtils.isLineUrl(target) || UrlUtils.isFbMessengerUrl(target)

    override fun determine(target: String, context: Context): RouteMeta = RouteMeta(context, target)
}
