package shippingarea

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/**
 * What the cart page's shipping area list shows: whether the cart can ship overseas or be picked
 * up at an overseas store, the shipping areas and the sub-areas of the picked one, the selected
 * area, and whether every sub-area has its data.
 */
data class ShippingAreaListViewData(
    val isOverseasShipping: Boolean,
    val hasIFrameVendorStorePickup: Boolean,
    val shippingAreaList: List<ShippingArea>,
    val subsetShippingList: List<ShippingArea>,
    val selectedShippingArea: ShippingArea?,
    val allSubShippingAreasPopulated: Boolean,
)
