package promotionholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promotion.list.PromotionDiscountAdapter
import app.util2.ImageLoader
import model.PromotionDiscountItem2

/**
 * A row of the promotion discount list: the top block (title and text), the promotion's first
 * picture, its title, labels and start time. A tap on the picture or on the row goes to
 * [listener] with the row's position and the promotion's page type.
 */
class PromotionDiscountBinder(
    itemView: View,
    val listener: PromotionDiscountAdapter.OnItemActionListener?
) : RecyclerView.ViewHolder(itemView), PromotionDiscountViewHolder {

    private val topBlockTitle = TextView(itemView.context)
    private val topBlockText = TextView(itemView.context)
    private val picture = ImageView(itemView.context).apply { adjustViewBounds = true }
    private val title = TextView(itemView.context)
    private val labels = TextView(itemView.context)
    private val startDateTime = TextView(itemView.context)

    init {
        val column = LinearLayout(itemView.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topBlockTitle)
            addView(topBlockText)
            addView(picture, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(title)
            addView(labels)
            addView(startDateTime)
        }
        (itemView as ViewGroup).addView(column)
    }

    override fun bind(item: PromotionDiscountItem2) {
        topBlockTitle.text = item.topBlockTitle
        topBlockText.text = item.topBlockText
        title.text = item.title
        labels.text = item.labels.joinToString(" ")
        startDateTime.text = item.startDateTime
        val imageUrl = item.imageUrls.firstOrNull { !it.isNullOrEmpty() }
        picture.visibility = if (imageUrl == null) View.GONE else View.VISIBLE
        if (imageUrl != null) ImageLoader.getInstance(itemView.context).load(imageUrl, picture)
        picture.setOnClickListener { listener?.onPictureClick(bindingAdapterPosition, item.promotionPageType) }
        itemView.setOnClickListener { listener?.onItemClick(bindingAdapterPosition, item.promotionPageType) }
    }
}
