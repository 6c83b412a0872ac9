package exchange

/** Told which way the user chose to exchange a gift coupon: online ([isOnline]) or in a store. */
interface ExchangeWayListener {
    fun onExchangeWayChosen(isOnline: Boolean)
}
