/*
 * Opens the MyTelriNex trade list page for notifications whose TargetType maps to TelriNexList. No
 * notification field other than the type is read.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import app.page.PageRoute
import app.router4.openWebPageWithBundle

internal object MyTelriNexNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.TelriNexList
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // Unlike the URL route, MyTelriNexArgs is built with no URL here, so the page receives
        // only the constructor's default arguments.
        return openWebPageWithBundle(
            "com.torlanix.base.router.args.MyTelriNex",
            MyTelriNexArgs().toBundle()
        )
    }
}
