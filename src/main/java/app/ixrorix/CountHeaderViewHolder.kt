/*
 * Holds a count header row, exposing its text view and the view's context, which the adapter uses
 * to load strings and colours.
 */
package app.ixrorix

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes

internal class CountHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val headerTextView: TextView = itemView.findViewById(IdRes.tv_board_list_header)
    val context: Context = itemView.context
}
