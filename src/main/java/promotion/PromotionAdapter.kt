package promotion

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The checkout's strip of promotions of a designated payment: one row a promotion, its title and
 * short description; tapping a row hands its promotion number to [listener].
 */
class PromotionAdapter : RecyclerView.Adapter<PromotionAdapter.Holder>() {

    /** One promotion of the strip; [selected] marks the one that applies. */
    data class PromotionItem(
        val promoSN: Long,
        val promotionTitle: String,
        val promotionShortDescription: String,
        val selected: Boolean = false,
    )

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: List<PromotionItem> = emptyList()
        private set

    var listener: ((Long) -> Unit)? = null

    fun submitList(list: List<PromotionItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.promotionTitle + "\n" + item.promotionShortDescription
        holder.text.isSelected = item.selected
        holder.text.setOnClickListener { listener?.invoke(item.promoSN) }
    }
}
