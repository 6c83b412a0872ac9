/*
 * Common RecyclerView holder type extended by both custom-service row holders.
 */
package customservice

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class CustomServiceBaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
