/*
 * Holds one loyalty-point transaction for a list row: raw date, signed points and occur type, plus
 * optional display strings that the view holder shows or hides.
 */
package app.mapping

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import java.math.BigDecimal

data class TransactionInfoWrapper(
        val code: String?,
        val date: TorlanixDate,
        val points: BigDecimal,
        val occurType: LoyaltyPointOccurType,
        val displayForOccurType: String?,
        val displayForOrderId: String?,
        val description: String?,
        val displayForOccurInfo: String?
)
