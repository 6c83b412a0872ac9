package regularorder

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import renvetro.DispatchingClickListener

/**
 * The regular order's delivery period field: it shows the picked period, and a tap opens a dropdown
 * of the default periods followed by the periods from tomorrow.
 */
class RegularOrderPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    @JvmField
    var mDefaultPeriods: List<String> = emptyList()

    @JvmField
    var mTomorrowPeriods: List<String> = emptyList()

    /** Told when a period is picked; may be null. */
    var onPeriodSelectedListener: OnPeriodSelectedListener? = null

    var selectedPeriod: String? = null
        private set

    init {
        setOnClickListener(DispatchingClickListener(this, context))
    }

    fun setPeriods(defaultPeriods: List<String>, tomorrowPeriods: List<String>) {
        mDefaultPeriods = defaultPeriods
        mTomorrowPeriods = tomorrowPeriods
    }

    fun setSelectedPeriod(period: String) {
        selectedPeriod = period
        text = period
        onPeriodSelectedListener?.onPeriodSelected(period)
    }

    /** One period row of the dropdown. */
    class PeriodViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        var period: String = ""
    }

    /** The dropdown's rows: [defaultPeriods] then [tomorrowPeriods]; a tap tells [listener]. */
    class PeriodAdapter(
        private val context: Context,
        private val defaultPeriods: List<String>,
        private val tomorrowPeriods: List<String>,
        private val listener: OnPeriodSelectedListener,
    ) : RecyclerView.Adapter<PeriodViewHolder>() {

        override fun getItemCount(): Int = defaultPeriods.size + tomorrowPeriods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val row = TextView(context)
            row.setPadding(padding, padding, padding, padding)
            return PeriodViewHolder(row)
        }

        override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
            holder.period = if (position < defaultPeriods.size) {
                defaultPeriods[position]
            } else {
                tomorrowPeriods[position - defaultPeriods.size]
            }
            holder.textView.text = holder.period
            holder.itemView.setOnClickListener(DispatchingClickListener(listener, holder))
        }
    }
}
