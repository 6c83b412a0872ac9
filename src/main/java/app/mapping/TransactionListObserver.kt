/*
 * Appends one page of transactions from a single-result Rx source to the view's item list and
 * refreshes its adapter; on error it shows a dialog message instead.
 */
package app.mapping

import app.dispatch.StringRes
import io.reactivex.observers.DisposableSingleObserver

class TransactionListObserver(
    private val presenter: LoyaltyPointPresenter
) : DisposableSingleObserver<Any>() {

    override fun onSuccess(transactions: Any) {
        // A null result skips the whole update, so nothing is added and the adapter is not
        // notified.
        val transactionArrayList = transactions as List<Any?>?
        val view = presenter.view as TransactionListContract
        val totalCount: Int = presenter.transactionTotalCount

        if (transactionArrayList != null) {
            view.items.addAll(transactionArrayList)

            // Once the loaded items reach the total count, append the trailing item
            if (view.items.size == totalCount) {
                // The check is exact equality, so a page that overshoots totalCount adds no
                // trailing item.
                view.items.add(view.createLoadingItem())
            }

            view.run {
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onError(e: Throwable) {
        (presenter.view as TransactionListContract).run {
            showError(StringRes.member_loyalty_point_dialog_error)
        }
    }
}
