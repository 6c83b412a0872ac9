/*
 * Handles notifications whose TargetType maps to PageRoute.InvoiceV2. It splits CustomField1 on
 * commas and uses the first part's prefix to pick the query parameter name. It then joins the
 * resulting path and query onto the configured host and shop id and opens the URL in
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
import app.util2.UrlUtils.startsWithIgnoreCase
import kotlin.reflect.KClass

internal object InVoiceDetailV2Determiner : RouteDeterminer<NotifyMessage>() {

    override fun isMatch(target: NotifyMessage): Boolean {
        return PageRoute.from(target.TargetType) == PageRoute.InvoiceV2
    }

    override fun getRouteId(): KClass<*> {
        return NotifyMessage::class
    }

    override fun getRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // split always yields at least one element, so urlArray[0] is always present; the matching
        // branches also read indexes 1 and 2.
        val urlArray = target.CustomField1.split(",")

        // ts is tested before tm, case-insensitively. Example: "TS9,app,abc" gives
        // abc?tsCode=TS9&source=app, with the third part as the path and the second part as the
        // source.
        val url = when {
            urlArray[0].startsWithIgnoreCase("ts") -> String.format("%s?tsCode=%s&source=%s", urlArray[2], urlArray[0], urlArray[1])
            urlArray[0].startsWithIgnoreCase("tm") -> String.format("%s?tmCode=%s&source=%s", urlArray[2], urlArray[0], urlArray[1])
            else -> ""
        }

        // For the example this ends as
        // /V2/Invoice/InvoiceDetail/abc?tsCode=TS9&source=app&shopId=shopId. With neither prefix,
        // url is empty and the text goes straight from InvoiceDetail/ to &shopId.
        val urlInVoiceV2 = "https://" +
            ApiUrls.endpoints.host +
            "/V2/Invoice/InvoiceDetail/" +
            url +
            "&shopId=" +
            ApiUrls.endpoints.shopId

        return openWebPageWithBundle(
            "com.torlanix.base.router.args.MyInvoiceDetailFragment",
            MyInvoiceDetailFragmentArgs(
                urlInVoiceV2
            ).toBundle()
        )
    }
}
