package promotion.basket

/** The presenter of a promotion basket screen, which owns the sale pages put into the cart from it. */
interface SalePageOwnerPresenter
