package selection

/** Told which way a coupon is to be exchanged: online (into the cart) or offline (at a store). */
interface OnlineToggleListener {
    fun handleOnlineToggle(isOnline: Boolean)
}
