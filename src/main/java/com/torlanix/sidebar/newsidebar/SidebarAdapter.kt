package com.torlanix.sidebar.newsidebar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The base of the sidebar's list adapter: every row holder binds itself from its position and
 * draws itself expanded (selected) or not.
 */
abstract class SidebarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A sidebar row. */
    abstract class SidebarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)

        abstract fun setExpanded(isExpanded: Boolean)
    }
}
