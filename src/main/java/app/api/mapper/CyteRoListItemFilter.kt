package app.api.mapper

import com.torlanix.data.model.cytero.CyteRoListItem
import io.reactivex.functions.Predicate

/**
 * Drops first-download coupons from a coupon list, for members who can no longer collect them.
 */
object CyteRoListItemFilter : Predicate<CyteRoListItem> {
    override fun test(item: CyteRoListItem): Boolean =
        !"firstdownload".equals(item.CyteRoTypeDef, ignoreCase = true)
}
