/*
 * Lists declaration rows in a RecyclerView. Each row is a vertical LinearLayout built in code,
 * holding a title, a content text and an image. onBindViewHolder chooses what those three views
 * show from the item's subclass. Holders are reused between rows, so every branch also clears the
 * views its item does not fill. The view type comes from each item's type, but onCreateViewHolder
 * builds the same holder for every type.
 */
package payment.declaration

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoader

/**
 * The rows of the offline payment declaration page: a title with its text or its picture, the
 * highlighted ones in bold; an empty item shows a blank row.
 */
class CustomerServiceAdapter : RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder>() {

    /** The rows shown; the observer clears and refills it, then redraws. */
    val items: MutableList<DeclarationItem> = ArrayList()

    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        val title = TextView(layout.context)
        val content = TextView(layout.context)
        val image = ImageView(layout.context)

        // The children are added as title, content, image, so a vertical layout stacks them in
        // that order from top to bottom.
        init {
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(title)
            layout.addView(content)
            layout.addView(image)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each branch sets all three views. Without the resets, a recycled holder would still show
        // the text or picture of the row it held before.
        when (val item = items[position]) {
            is DeclarationItem.TextDeclarationItem -> {
                bindTitle(holder, item.title, item.highlighted)
                holder.content.text = item.content
                holder.image.setImageDrawable(null)
            }
            is DeclarationItem.ImageDeclarationItem -> {
                bindTitle(holder, item.title, item.highlighted)
                holder.content.text = null
                ImageLoader.getInstance(holder.layout.context).loadImage(item.imageUrl, holder.image)
            }
            is DeclarationItem.EmptyDeclarationItem -> {
                holder.title.text = null
                holder.content.text = null
                holder.image.setImageDrawable(null)
            }
        }
    }

    private fun bindTitle(holder: ViewHolder, title: String, highlighted: Boolean) {
        holder.title.text = title
        // With a null typeface, setTypeface uses the default family in the given style. NORMAL has
        // to be set explicitly, because the holder may have been bold for an earlier highlighted
        // row.
        holder.title.setTypeface(null, if (highlighted) Typeface.BOLD else Typeface.NORMAL)
    }
}
