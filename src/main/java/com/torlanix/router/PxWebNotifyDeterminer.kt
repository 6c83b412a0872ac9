package com.torlanix.router

import android.content.Context
import app.page.PageRoute
import app.router4.openWebPageWithBundle
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import determiner.RouteDeterminer

/**
 * Routes partial-pickup notifications, both history and list, to the in-app web page with
 * controls. CustomField1 supplies the address to load.
 */
internal object PxWebNotifyDeterminer : RouteDeterminer<NotifyMessage>() {
    override fun route(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 is passed on as the page URL as is; its content is not parsed or checked.
        return openWebPageWithBundle(
            targetDestination = "com.torlanix.base.router.args.PxWebWithControlFragment",
            bundle = PxWebFragmentArgs(target.CustomField1).toBundle()
        )
    }

    override fun matches(target: NotifyMessage): Boolean {
        val pageRoute = PageRoute.from(target.TargetType)
        // Both target types lead to the same web page, which shows whatever CustomField1 names.
        return pageRoute == PageRoute.PartialPickupHistory ||
            pageRoute == PageRoute.PartialPickupList
    }

    override fun targetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
