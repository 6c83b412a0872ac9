package couponlist

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import couponselector.CouponItemClickListener
import selector.CouponWrapper

/**
 * The shopping cart coupon selector's rows: a radio row for a coupon or an option picked on its
 * own, a check row for a coupon checked with others; a tap goes to [clickListener].
 */
class CouponSelectorAdapter(private val clickListener: CouponItemClickListener) :
    RecyclerView.Adapter<CouponSelectorAdapter.ViewHolder>() {

    /** The rows shown; the observer replaces the list after dispatching its diff. */
    var items: List<CouponWrapper> = emptyList()

    class ViewHolder(val button: CompoundButton) : RecyclerView.ViewHolder(button)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is CouponWrapper.CouponCheckableItem) VIEW_TYPE_CHECK else VIEW_TYPE_RADIO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(if (viewType == VIEW_TYPE_CHECK) CheckBox(parent.context) else RadioButton(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (id, checked) = when (val item = items[position]) {
            is CouponWrapper.CouponSectionItem -> item.id to item.isSelected
            is CouponWrapper.CouponCheckableItem -> item.id to item.isChecked
            is CouponWrapper.CouponOptionItem -> item.id to item.isSelected
        }
        holder.button.text = id.toString()
        holder.button.isChecked = checked
        holder.button.setOnClickListener { clickListener.onItemClick(this, holder.adapterPosition, it) }
    }

    companion object {
        const val VIEW_TYPE_RADIO = 0
        const val VIEW_TYPE_CHECK = 1
    }
}
