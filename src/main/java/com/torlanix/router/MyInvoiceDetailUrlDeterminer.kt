/*
 * Routes allowed URLs containing a V2/Invoice/InvoiceDetail/ path to the invoice detail page and
 * passes the whole URL through as that page's argument.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.router4.openWebPageWithBundle
import app.util2.UrlUtils

object MyInvoiceDetailUrlDeterminer : UrlDeterminer() {
    override fun matches(target: String): Boolean {
        return UrlUtils.isAllowedUrl(target) &&
            RouteUrlMatcher.matchesUrlPath(target, invoiceDetailPattern)
    }

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // The full target URL, not only the matched part, is handed over through
        // MyInvoiceDetailFragmentArgs.
        return openWebPageWithBundle(
            "com.torlanix.base.router.args.MyInvoiceDetailFragment",
            MyInvoiceDetailFragmentArgs(target).toBundle()
        )
    }

    /**
     * A slash after InvoiceDetail is required, and anything after it may be empty.
     */
    private val invoiceDetailPattern = Regex(""".*/V2/Invoice/InvoiceDetail/.*""", RegexOption.IGNORE_CASE)
}
