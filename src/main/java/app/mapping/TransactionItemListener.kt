package app.mapping

/**
 * The transaction rows' click listener: a Transaction row opens its order's detail page from
 * [presenter]'s fragment (see TransactionViewHolder).
 */
class TransactionItemListener(val presenter: TransactionListContract) : TransactionListContract.OnItemClickListener

/** The row listener, as TransactionViewHolder names it. */
typealias TransactionListFragment = TransactionItemListener
