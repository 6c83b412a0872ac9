package app.infomodule.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the info module detail row holders: a RecyclerView holder that binds an info module row. */
abstract class InfoModuleBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), InfoModuleViewHolder
