package shipping

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import renvetro.DispatchingClickListener
import shippingarea.ShippingAreaListViewData
import shippingarea.ShippingAreaWrapper

/**
 * The cart's shipping area row: a tap on [itemView] opens or closes [expandableView], which holds
 * the [areaListView] of the areas to pick from.
 */
class ShippingAreaViewHolder(
    itemView: View,
    val expandableView: ExpandablePanel,
    onAreaClick: (ShippingAreaWrapper) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    val areaListView = AreaListView(itemView.context, onAreaClick)

    fun bind(data: ShippingAreaListViewData) {
        itemView.setOnClickListener(DispatchingClickListener(this, data))
    }

    /** A panel that shows one content view and can be opened and closed. */
    class ExpandablePanel(context: Context) : FrameLayout(context) {
        fun isShowing(): Boolean = visibility == View.VISIBLE && childCount > 0

        fun setContentView(view: View) {
            (view.parent as? FrameLayout)?.removeView(view)
            removeAllViews()
            addView(view)
        }

        fun show() {
            visibility = View.VISIBLE
        }

        fun hide() {
            visibility = View.GONE
        }
    }

    /** The shipping areas then the sub-areas, one row each; a tap hands the row to [onAreaClick]. */
    class AreaListView(context: Context, private val onAreaClick: (ShippingAreaWrapper) -> Unit) : LinearLayout(context) {
        init {
            orientation = VERTICAL
        }

        fun setData(data: ShippingAreaListViewData) {
            removeAllViews()
            for (area in data.shippingAreaList + data.subsetShippingList) {
                val wrapper = ShippingAreaWrapper(
                    area,
                    area.id == data.selectedShippingArea?.id &&
                        area.deliveryTypeId == data.selectedShippingArea?.deliveryTypeId
                )
                val row = TextView(context)
                row.text = area.name
                row.isSelected = wrapper.isSelected
                row.setOnClickListener { onAreaClick(wrapper) }
                addView(row)
            }
        }
    }
}
