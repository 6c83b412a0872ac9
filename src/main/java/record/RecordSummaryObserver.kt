package record

import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Shows one invite record total in the summary above the record pager; summaryIndex says which
 * total it is, 0 for processing and 1 for complete.
 */
class RecordSummaryObserver(
    private val numberView: TextView,
    val summaryIndex: Int
) : Observer<Int> {

    override fun onChanged(count: Int?) {
        // Until the first page has loaded there is no total, which reads as zero.
        numberView.text = (count ?: 0).toString()
    }
}
