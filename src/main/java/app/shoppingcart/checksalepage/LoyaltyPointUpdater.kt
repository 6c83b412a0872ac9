package app.shoppingcart.checksalepage

import java.math.BigDecimal

/**
 * Receives the loyalty-point dialog's (redeem, points, discount) result and saves all three in the
 * data manager. It then redraws the cart and finally recalculates promotions with the new points.
 */
class LoyaltyPointUpdater(private val presenter: CheckSalePagePresenter2) : (Boolean, BigDecimal, BigDecimal) -> Unit {
    override fun invoke(isRedeem: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
        presenter.shoppingCartDataManager.setLoyaltyPointChecked(isRedeem)
        presenter.shoppingCartDataManager.setLoyaltyPoints(checkoutPoints, checkoutDiscountPrice)
        presenter.view.refreshCartUi()
        presenter.refreshPromotionData()
    }
}
