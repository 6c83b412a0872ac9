package app.mapping

/**
 * The loyalty point requests that a [LoyaltyTransactionMapper] maps the answers of.
 */
interface LoyaltyPointService
