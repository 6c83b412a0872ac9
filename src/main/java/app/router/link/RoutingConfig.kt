/*
 * Router module configuration that supplies the routing base resource and the URL determiners for
 * external browser, third-party and phone-call links.
 */
package app.router.link

import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import determiner.RouteDeterminer
import veltero.RouterModule
import res.RoutingResources

/**
 * Supplies the external URL determiners and the routing base resource.
 */
class RoutingConfig : RouterModule() {
    override val routingBase: Int? get() = RoutingResources.routing_base
    /**
     * A fresh list is built on every read, always in this order.
     */
    override val urlDeterminers: List<RouteDeterminer<*>>
        get() = mutableListOf(
            ExternalBrowserUrlDeterminer(),
            ThirdPartyUrlDeterminer(),
            PhoneCallUrlDeterminer(),
        )
}
