package app.shoppingcart.checksalepage

import java.math.BigDecimal

class LoyaltyPointUpdater(private val presenter: CheckSalePagePresenterImpl) : (Boolean, BigDecimal, BigDecimal) -> Unit {
    override fun invoke(isRedeem: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
        // The redeem flag and the point amounts are set before the UI refresh, so the redraw and
        // promotion fetch see the new values.
        presenter.dataManager.setLoyaltyPointChecked(isRedeem)
        presenter.dataManager.setLoyaltyPoints(checkoutPoints, checkoutDiscountPrice)
        presenter.view.refreshCartUi()
        presenter.refreshPromotionData()
    }
}
