/*
 * Turns server transaction records into TransactionInfoWrapper entries, mapping each occurType
 * string to a LoyaltyPointOccurType. The transactionLinkEnabled flag, set by DataCombiner before
 * mapping, decides whether a Transaction record keeps its detailed type.
 */
package app.mapping

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.TransactionInfo
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType as LoyaltyOccurType
import java.math.BigDecimal

class LoyaltyTransactionMapper(val service: LoyaltyPointService) {

    /**
     * Null until it is set; any value other than true turns Transaction into TransactionNoDetail.
     */
    var transactionLinkEnabled: Boolean? = null

    fun mapTransactions(input: List<TransactionInfo>): List<TransactionInfoWrapper> {
        return input.map {
            val occurType: String = it.occurType
            // Strings are matched by exact equality with the enum's toString, and unrecognised
            // values fall back to OthersTransaction.
            val type = when (occurType) {
                LoyaltyOccurType.Transaction.toString() -> if (transactionLinkEnabled == true) LoyaltyOccurType.Transaction else LoyaltyOccurType.TransactionNoDetail
                LoyaltyOccurType.CustomerService.toString() -> LoyaltyOccurType.CustomerService
                LoyaltyOccurType.SystemSchedule.toString() -> LoyaltyOccurType.SystemSchedule
                LoyaltyOccurType.CyteRoExchange.toString() -> LoyaltyOccurType.CyteRoExchange
                LoyaltyOccurType.Promotion.toString() -> LoyaltyOccurType.Promotion
                else -> LoyaltyOccurType.OthersTransaction
            }
            val date: TorlanixDate = it.date
            val points: BigDecimal = it.points
            TransactionInfoWrapper(it.code, date, points, type, it.displayForOccurType, it.displayForOrderId, it.description, it.displayForOccurInfo)
        }
    }
}
