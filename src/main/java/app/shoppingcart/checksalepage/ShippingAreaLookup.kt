/*
 * Called with a shipping area id and a delivery type id, it looks the area up in the current cart.
 * When it finds one, it stores that area as the selected one and refreshes the cart view and the
 * promotion data. An id with no match in either list changes nothing.
 */
package app.shoppingcart.checksalepage

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

class ShippingAreaLookup(private val controller: CheckSalePagePresenter2) : Function2<Long, Int, Unit> {
    override operator fun invoke(shippingAreaId: Long, deliveryTypeId: Int) {
        var selectedShippingArea: ShippingArea? = controller.repo.cart
            ?.shoppingCartData?.shippingAreaList
            ?.firstOrNull { it.id == shippingAreaId && it.deliveryTypeId == deliveryTypeId }
        if (selectedShippingArea == null) {
            // Fall back to the sub shipping areas, matched by id only
            selectedShippingArea = controller.repo.cart
                ?.shoppingCartData?.subShippingAreaList
                ?.firstOrNull { it.id == shippingAreaId }
        }
        if (selectedShippingArea != null) {
            // isFirstLoad is set before the refresh calls, so it is already true while they run.
            controller.isFirstLoad = true
            controller.shoppingCartDataManager.setShippingArea(selectedShippingArea)
            controller.view.refreshCartUi()
            controller.refreshPromotionData()
        }
    }
}
