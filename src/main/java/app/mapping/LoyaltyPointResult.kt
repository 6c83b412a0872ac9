package app.mapping

import com.torlanix.data.model.brivanor.TotalBalancePointData

/**
 * The member's point balance with the first page of transactions and how many there are in all;
 * the transactions are copied into a list the screen can append its footer row to.
 */
class LoyaltyPointResult(val balance: TotalBalancePointData, transactions: List<Any?>, val totalCount: Int) {

    val transactions: MutableList<Any?> = ArrayList(transactions)
}
