package app.mapping

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.gson.TorlanixDate
import scroll.ScrollHelper
import java.math.BigDecimal

/**
 * The points history screen as its presenter and observers fill it: the balance on top, then a
 * pager of the transactions page and the valid points page.
 */
interface TransactionListContract : TransactionListView {

    /** The fragment showing the list; a transaction row opens its order detail from its activity. */
    val fragment: Fragment
    val mRootView: View
    val mStep2Progress: View
    val mProgressIndicatorLayout: View
    val mValuePoint: TextView
    val mPointHistoryLayout: View
    var mTransactionPage: TransactionPageView
    var mTransactionRecyclerView: RecyclerView
    var mTransactionAdapter: TransactionAdapter
    var mTransactionList: MutableList<Any?>
    /** The transaction list's paging: it asks for the next page when the list is scrolled to its end. */
    val mLoadMoreState: ScrollHelper
    var mValidPointPage: ValidPointPageView
    var mValidPointRecyclerView: RecyclerView
    var mValidPointAdapter: ValidPointAdapter

    /** The transactions shown so far, which each further page is added to. */
    val items: MutableList<Any?> get() = mTransactionList

    val adapter: TransactionAdapter get() = mTransactionAdapter

    fun hideProgress()

    fun setExpireDate(date: TorlanixDate?)

    fun setValidPoint(point: BigDecimal)

    fun showEmptyPage(show: Boolean)

    fun showError(messageId: Int)

    /** The row that ends the list once every transaction is shown. */
    fun createFooterItem(): Any?

    /** The row added after the last page the paging observer loaded. */
    fun createLoadingItem(): Any?

    /** Told of clicks on a transaction row. */
    interface OnItemClickListener
}
