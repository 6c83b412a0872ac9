package app.mapping

/**
 * The view a [LoyaltyPointPresenter] shows the member's points on; [TransactionListContract] is
 * what it holds.
 */
interface TransactionListView
