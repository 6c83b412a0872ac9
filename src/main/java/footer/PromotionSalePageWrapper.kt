package footer

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import shippingarea.ShippingAreaWrapper

/**
 * The rows of the cart footer's shipping area sheet: one per area, the selected one marked; a
 * tapped row is handed to [onAreaClick].
 */
class PromotionSalePageWrapper(private val context: Context) : RecyclerView.Adapter<PromotionSalePageWrapper.ViewHolder>() {

    var items: List<ShippingAreaWrapper> = emptyList()

    var onAreaClick: ((ShippingAreaWrapper) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wrapper = items[position]
        holder.textView.text = wrapper.area.name
        holder.textView.isSelected = wrapper.isSelected
        holder.itemView.setOnClickListener { onAreaClick?.invoke(wrapper) }
    }
}
