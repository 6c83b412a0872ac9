/*
 * Reverses PromotionUtils.compareNullable's order on item dates by passing object2's date first; a
 * null item throws from !!.
 */
package app.retail.delivery

import app.cms.data.PromotionUtils
import app.retail.repo.AddressBookItem

internal class ItemDescendingComparator<T : AddressBookItem> : Comparator<T?> {
    override fun compare(object1: T?, object2: T?): Int {
        return PromotionUtils.compareNullable(object2!!.date, object1!!.date)
    }
}
