/*
 * Turns notifications whose TargetType maps to TelriNexDetail into a trade order detail page. The
 * detail URL is rebuilt from the current API host and shop id plus three values taken from
 * CustomField1, and it is passed to the MyTradesDetail page as its argument.
 */
package com.torlanix.router

import android.content.Context
import app.api3.ApiUrls
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import kotlin.reflect.KClass
import app.page.PageRoute
import app.router4.openContentRedirect
import routing.AppRouter

internal object MyTelriNexDetailNotifyDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun matches(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.TelriNexDetail
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 carries tid, sid and seq separated by commas
        val customField1 = target.CustomField1
        // CustomField1 must hold at least three comma-separated values for the indexing below; any
        // extra values are ignored.
        val splitArray = customField1.split(",")
        // The shop id is concatenated onto this format string before String.format runs, so the
        // three %s slots take tid, sid and seq in order.
        val customUrlHead =
            "https://" + ApiUrls.endpoints.getHost() + "/TradesOrder/tradesOrderDetail?tid=%s&sid=%s&seq=%s&&shopId="
        // For CustomField1 "11,22,3" the query becomes tid=11&sid=22&seq=3&&shopId= followed by
        // the shop id.
        val customUrl = String.format(
            customUrlHead + ApiUrls.endpoints.getShopId(),
            splitArray[0],
            splitArray[1],
            splitArray[2]
        )
        return AppRouter.openContentRedirect("com.torlanix.base.router.args.MyTradesDetail",
            MyTradesDetailFragmentArgs(customUrl).toBundle(),
        )
    }
}
