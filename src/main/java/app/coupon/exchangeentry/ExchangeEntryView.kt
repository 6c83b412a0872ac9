/*
 * Exchange entry contract: a list view bound to the entry contract, plus show and hide.
 */
package app.coupon.exchangeentry

import mvp.ListView2

interface ExchangeEntryView : ListView2<ExchangeEntryContract> {

    fun show()

    fun hide()
}
