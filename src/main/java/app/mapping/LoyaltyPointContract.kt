package app.mapping

/**
 * What the points history screen asks of its presenter: the shop's VIP display settings and the
 * member's points with their first page of transactions.
 */
interface LoyaltyPointContract {

    fun loadVipDisplaySettings(shopId: Int)

    fun loadLoyaltyPointData(isViewDestroyed: Boolean)
}
