package he

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.salepagelist.data.ServicePageWrapper

/**
 * The rows of the service drop-down, one a service; the selected one is in bold, and a tap on a
 * row goes to [listener].
 */
class ServiceDropDownAdapter : RecyclerView.Adapter<ServiceDropDownAdapter.ServiceViewHolder>() {

    var items: List<ServicePageWrapper> = emptyList()

    /** The index of the selected service in [items], or -1. */
    var selectedIndex: Int = -1

    var listener: ((ServicePageWrapper) -> Unit)? = null

    /** One service row. */
    class ServiceViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val textView = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ServiceViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = items[position]
        holder.textView.text = service.name
        holder.textView.setTypeface(null, if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
        holder.textView.setOnClickListener {
            selectedIndex = holder.bindingAdapterPosition
            notifyDataSetChanged()
            listener?.invoke(service)
        }
    }
}
