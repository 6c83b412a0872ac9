package com.torlanix.reward

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.reward.RewardPointGiftList
import renvetro.DispatchingClickListener

/**
 * The reward point gift list: one row per gift (name and points); a tapped gift is handed to
 * [listener].
 */
class RewardPointGiftAdapter(
    var gifts: List<RewardPointGiftList>,
    private val listener: OnGiftClickListener?,
) : RecyclerView.Adapter<RewardPointGiftAdapter.ViewHolder>() {

    /**
     * The screen that lists the gifts; what a tap does (tracking, opening the gift) is run by
     * [DispatchingClickListener] on it.
     */
    interface OnGiftClickListener

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = gifts[position]
        holder.textView.text = gift.name
        holder.itemView.setOnClickListener(DispatchingClickListener(listener, gift))
    }
}
