/*
 * Keeps its own list of store stocks and redraws every row each time a new list arrives. Rows are
 * built in code rather than inflated: each is a vertical LinearLayout holding a name and a stock
 * TextView. Every bind fills both texts and sets the row's click from the stock at that position.
 */
package ixdabex

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.StringRes2
import app.storestock.StoreStock

/**
 * Rows of the nearby store stocks popup: each store's name and stock; tapping a row hands its
 * store id to [onStoreClick].
 */
class NearbyStoreStocksAdapter(private val onStoreClick: (Int) -> Unit) :
    RecyclerView.Adapter<NearbyStoreStocksAdapter.ViewHolder>() {

    /**
     * submitList copies the caller's stocks in here, so later changes to that list only show after
     * the next submit.
     */
    private val items = ArrayList<StoreStock>()

    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        val name = TextView(layout.context)
        val stock = TextView(layout.context)

        init {
            layout.orientation = LinearLayout.VERTICAL
            // Set by hand because the row is not inflated into the parent: it spans the list's
            // width and wraps its two texts.
            layout.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layout.addView(name)
            layout.addView(stock)
        }
    }

    /** Shows [stocks] in place of the rows shown so far. */
    fun submitList(stocks: List<StoreStock>) {
        items.clear()
        items.addAll(stocks)
        // Every row is redrawn, since no per-row difference is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.storeName
        holder.stock.text = holder.layout.context.getString(StringRes2.nearby_stocks_in_stock, item.stockQuantity)
        // Set again on every bind, so a recycled row reports the store it now shows rather than
        // the store it showed before.
        holder.layout.setOnClickListener { onStoreClick(item.storeId) }
    }
}
