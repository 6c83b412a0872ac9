package ixdabex

import android.widget.Toast
import androidx.lifecycle.Observer
import app.dispatch.StringRes2
import app.storestock.StoreStock
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup

/**
 * One observer type for every stream of the nearby store stocks popup; the stream number picks
 * what it updates: 0 background, 1 progress bar, 2 the stores list, 3 empty view, 4 the member's
 * store row, 5 the no-stock notice, 6 the error toast.
 */
class NearbyStocksObserver(private val popup: NearbyRetailStoreStocksPopup, private val stream: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val binding = popup.binding
        when (stream) {
            0 -> binding.background.visibility = value as Int
            1 -> binding.progress.visibility = value as Int
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val stocks = value as List<StoreStock>
                val adapter = binding.stockList.adapter as? NearbyStoreStocksAdapter
                    ?: NearbyStoreStocksAdapter { storeId -> popup.onStockSelected?.invoke(storeId) }
                        .also { binding.stockList.adapter = it }
                adapter.submitList(stocks)
            }
            3 -> binding.emptyView.visibility = value as Int
            4 -> binding.currentStore.visibility = value as Int
            5 -> binding.storeClosed.visibility = value as Int
            else -> {
                val context = popup.context ?: return
                Toast.makeText(context, context.getString(StringRes2.nearby_stocks_error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
