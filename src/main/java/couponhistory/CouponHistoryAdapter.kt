package couponhistory

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import datetime.DateFormatter
import ui.DensityUtils

/**
 * Rows of the member's coupon history: each use (coupon name, when and where it was used), the
 * lines between them, and the time the list was loaded.
 */
class CouponHistoryAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var coupons: MutableList<CouponHistoryItem> = ArrayList()

    private val padding = DensityUtils.dpToPx(16f, context.resources.displayMetrics)

    override fun getItemCount(): Int = coupons.size

    override fun getItemViewType(position: Int): Int = coupons[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = when (viewType) {
            CouponHistoryDivider.VIEW_TYPE -> View(context).apply {
                setBackgroundColor(Color.LTGRAY)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            }
            else -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, padding / 2)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as? LinearLayout ?: return
        row.removeAllViews()
        when (val item = coupons[position]) {
            is CouponHistoryECouponItem -> {
                val history = item.history
                addLine(row, history.cyteRoName)
                // A held coupon that was not used is in the history because its use period ended.
                addLine(row, context.getString(if (history.isNotUsing) R.string.coupon_detail_expired else R.string.coupon_list_alreadyuse))
                addLine(row, (if (history.isNotUsing) history.usingEndDateTime else history.usingDateTime)?.let { DateFormatter(it).toString() })
                addLine(row, history.usingSource)
            }
            is CouponHistoryTimestamp -> addLine(row, DateFormatter(item.time).toString())
        }
    }

    private fun addLine(row: LinearLayout, text: String?) {
        if (text.isNullOrEmpty()) return
        val textView = TextView(context)
        textView.text = text
        row.addView(textView)
    }
}
