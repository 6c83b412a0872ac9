/*
 * Shows each PayPromotion's title in a plain TextView. submitList replaces the whole list and
 * redraws every row. Each bound row's click listener captures that row's item, so a tap sends that
 * item's url to the listener.
 */
package paypromotion

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The checkout's strip of pay promotions; tapping one hands its page to [listener]. */
class PayPromotionAdapter(private val listener: Listener) : RecyclerView.Adapter<PayPromotionAdapter.Holder>() {

    interface Listener {
        fun onUrlClick(url: String)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<PayPromotion> = emptyList()

    fun submitList(list: List<PayPromotion>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        // The listener is set again on each bind, replacing the listener of the row this recycled
        // view showed before.
        holder.text.setOnClickListener { listener.onUrlClick(item.url) }
    }
}
