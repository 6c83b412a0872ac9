/*
 * Carries one sale page wrapper as the data of an SKU event.
 */
package app.productcard

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class ShowSkuEvent(val salePage: SalePageWrapper);
