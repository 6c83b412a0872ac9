package paymentflow

import app.checkout.PaymentFlow
import com.torlanix.web.UrlHandler

/**
 * A payment flow that also finishes in the pay page's web view: it gives the handler for the links
 * that payment opens there, or null for a link it does not know.
 */
interface PaymentWebFlow : PaymentFlow {
    fun createUrlHandler(url: String): UrlHandler?
}
