package checkoutlist

import app.outfit.DeliveryTypeItem

/**
 * Told what the member taps in the checkout page's pay type list: a pay type row, its instalment
 * plans, or the Aftee / custom offline payment declaration links.
 */
interface CheckoutListItemClickListener {
    fun onItemClick(position: Int, status: Long)

    fun onAfteeDeclarationClick()

    fun onInstallmentClick(position: Int, displayPayTypeWrapper: DeliveryTypeItem)

    fun onCustomOfflinePaymentDeclarationClick()
}
