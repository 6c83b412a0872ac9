/*
 * Carries a sale page that the view model forwards as an ecommerce event.
 */
package app.productcard

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class SendEcommerceEvent(val data: SalePageWrapper)
