package shipping.radio

import app.outfit.DisplayShippingTypeWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType

/**
 * Told what the member taps in the checkout page's shipping type list: a row, its radio button,
 * or its "other options" link.
 */
interface ShippingListItemClickListener {
    fun onItemClick(position: Int, wrapper: DisplayShippingTypeWrapper)

    fun onItemCheck(position: Int)

    fun onOtherOptionClick(position: Int, wrapper: DisplayShippingTypeWrapper)

    /** A row ([ShippingRadioView]) was tapped; the list hands it on with the row's position. */
    fun onShippingItemClick(wrapper: DisplayShippingTypeWrapper) {}

    /** A row's "other options" link was tapped. */
    fun onOtherOptionClick(wrapper: DisplayShippingTypeWrapper) {}

    /** A row's store list link was tapped. */
    fun onStoreListClick(storeListType: StoreListType) {}

    /** A row's delivery note with the weight info icon was tapped. */
    fun onShippingWeightInfoClick(state: AddToCartState) {}
}
