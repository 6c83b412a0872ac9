package app.security

/**
 * The outcome of the launch screen's device check: [passed] when nothing was found, else which
 * problems were: [usbDebugging] (USB debugging is on) and [rooted] (the device is rooted).
 */
data class StateEvent(
    val passed: Boolean,
    val usbDebugging: Boolean,
    val rooted: Boolean
)
