package com.torlanix.px.selectstore.selectarea

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import renvetro.DispatchingClickListener
import storedata.AreaWrapper
import storedata.CityWrapper

/**
 * The store area selector's list: first the cities ([Mode.City]); a tapped city switches the list
 * to its areas ([Mode.Area]), and a tapped area is posted to [viewModel].
 */
class SelectAreaAdapter(
    val viewModel: SelectAreaViewModel,
    var items: List<Any>,
) : RecyclerView.Adapter<SelectAreaAdapter.ViewHolder>() {

    enum class Mode { City, Area }

    var mode: Mode = Mode.City

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = mode.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CityWrapper -> {
                holder.textView.text = item.cityName
                holder.itemView.setOnClickListener(DispatchingClickListener(this, item))
            }
            is AreaWrapper -> {
                holder.textView.text = item.areaName
                holder.itemView.setOnClickListener(DispatchingClickListener(this, item))
            }
        }
    }
}
