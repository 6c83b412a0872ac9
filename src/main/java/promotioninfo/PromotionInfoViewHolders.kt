package promotioninfo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import promotiondata.PromotionInfoData
import renvetro.DispatchingClickListener

/**
 * What the promotion information rows report when tapped.
 */
interface PromotionInfoListener {
    /** A detail row was tapped: open the detail of [data]. */
    fun onDetailClick(data: PromotionInfoData)

    /** A text row was tapped: show [text] in full. */
    fun onTextClick(text: String)
}

/** A promotion information row showing its title; a tap shows title and content in full. */
class InfoTitleViewHolder(itemView: View, val listener: PromotionInfoListener) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: PromotionInfoData) {
        (itemView as? TextView)?.text = data.title
        itemView.setOnClickListener(DispatchingClickListener(this, data))
    }
}

/** A promotion information row showing its content; a tap shows the content in full. */
class InfoTextViewHolder(itemView: View, val listener: PromotionInfoListener) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: PromotionInfoData) {
        (itemView as? TextView)?.text = data.content
        itemView.setOnClickListener(DispatchingClickListener(this, data))
    }
}

/** A promotion information row that opens its detail when tapped. */
class InfoDetailViewHolder(itemView: View, val listener: PromotionInfoListener) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: PromotionInfoData) {
        (itemView as? TextView)?.text = data.title
        itemView.setOnClickListener(DispatchingClickListener(this, data))
    }
}
