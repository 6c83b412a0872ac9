package checkout

import statistics.CheckoutStatistics

/**
 * The pay flow of the checkout in progress, so that the shopping cart screen can hand it the
 * answers to the permissions it asked for; null when no pay flow runs.
 */
object CheckoutStatisticsHolder {

    @JvmField
    var instance: CheckoutStatistics? = null
}
