/*
 * Predicate over coupon details that accepts the three isBasicCouponType names, firstdownload and
 * code, comparing after lowercasing in the default locale.
 */
package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail

import java.util.Locale

/**
 * Matches coupons whose type is drawout, opencard, birthday, firstdownload or code.
 */
object ShippingCouponFilter : (CyteRoDetail) -> Boolean {

    override fun invoke(detail: CyteRoDetail): Boolean {
        val typeDef = detail.TypeDef
        // Mixed case passes, so "Code" and "CODE" both match.
        return typeDef.lowercase(Locale.getDefault()) == "drawout" ||
            typeDef.lowercase(Locale.getDefault()) == "opencard" ||
            typeDef.lowercase(Locale.getDefault()) == "birthday" ||
            typeDef.lowercase(Locale.getDefault()) == "firstdownload" ||
            typeDef.lowercase(Locale.getDefault()) == "code"
    }
}
