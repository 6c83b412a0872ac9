package app.mapping

/** The row holder that TransactionViewHolder binds a transaction in. */
typealias BaseViewHolder = cart.adapter.BaseViewHolder<TransactionInfoWrapper?>
