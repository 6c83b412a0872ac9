/*
 * Handles notifications whose TargetType maps to PageRoute.Invoice. It builds an invoice page URL
 * from the comma-separated CustomField1 and the configured host and shop id, then opens it in
 * MyInvoiceDetailFragment.
 */
package com.torlanix.router

import android.content.Context
import app.api3.ApiUrls
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.RouteDeterminer
import app.page.PageRoute
import app.router4.openWebPageWithBundle
import kotlin.reflect.KClass

internal object InVoiceDetailDeterminer : RouteDeterminer<NotifyMessage>() {

    override fun isMatch(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.Invoice
    }

    override fun getRouteId(): KClass<*> {
        return NotifyMessage::class
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 needs at least five comma-separated parts; with fewer, urlArray[4] throws,
        // and parts beyond the fifth are ignored.
        val urlArray = target.CustomField1.split(",")
        val url = "https://" + ApiUrls.endpoints.host + "/Invoice/Invoice?shopId=" + ApiUrls.endpoints.shopId +
            "&ts=%s&tid=%s&sid=%s&seq=%s&src=%s&"
        val urlFormat = String.format(url, urlArray[0], urlArray[1], urlArray[2], urlArray[3], urlArray[4])

        return openWebPageWithBundle(
            "com.torlanix.base.router.args.MyInvoiceDetailFragment",
            MyInvoiceDetailFragmentArgs(urlFormat).toBundle()
        )
    }
}
