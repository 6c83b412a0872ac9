/*
 * A RecyclerView holder with no extra state; it wraps whichever view the adapter creates.
 */
package salepage.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SalePageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
