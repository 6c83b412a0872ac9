package shipping.radio

import app.outfit.DisplayShippingTypeWrapper

/**
 * Told what the member taps in the checkout page's shipping type list: a row, its radio button,
 * or its "other options" link.
 */
interface ShippingListItemClickListener {
    fun onItemClick(position: Int, wrapper: DisplayShippingTypeWrapper)

    fun onItemCheck(position: Int)

    fun onOtherOptionClick(position: Int, wrapper: DisplayShippingTypeWrapper)
}
