package app.coupon.exchangeentry

/**
 * The presenter of the points-exchange entry, as its view knows it.
 */
interface ExchangeEntryContract
