package tracelist

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.favorite.model.FavoriteItem
import app.util2.ImageLoader
import price.PriceFormatHelper

/**
 * The rows of the favorites (trace) list: each sale page's picture, title and price, with a
 * remove button. A tap on the row opens the product, the button or a swipe removes it; both are
 * passed to [listener].
 */
class SalePageAdapter(val listener: Listener) : RecyclerView.Adapter<SalePageAdapter.ViewHolder>() {

    /** What the screen does with the list's taps and swipes. */
    interface Listener {
        fun onShowProgress()
        fun onHideProgress()
        fun onProductClick(item: FavoriteItem?, position: Int)
        fun onRemoveButtonClick(item: FavoriteItem, position: Int)
        fun onDismiss()
        fun onSwipe(viewHolder: RecyclerView.ViewHolder?, direction: Int)
    }

    /** The favorites shown, in list order. */
    val items: MutableList<FavoriteItem> = ArrayList()

    private var imageLoader: ImageLoader? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (imageLoader == null) {
            imageLoader = ImageLoader(parent.context, 0)
        }
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.price.text = item.price?.let { PriceFormatHelper.formatPrice(it).toString() }.orEmpty()
        val picUrl = item.picUrl
        // Picture links come without a scheme ("//host/path").
        imageLoader?.load(if (picUrl != null && picUrl.startsWith("//")) "https:$picUrl" else picUrl, holder.image)
        holder.itemView.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener.onProductClick(items[current], current)
            }
        }
        holder.removeButton.setOnClickListener {
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener.onRemoveButtonClick(items[current], current)
            }
        }
    }

    /** One favorite row, built in code; [foregroundView] is the part that slides on a swipe. */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
        val foregroundView = LinearLayout(parent.context)
        val image = ImageView(parent.context)
        val title = TextView(parent.context)
        val price = TextView(parent.context)
        val removeButton = TextView(parent.context)

        init {
            val density = parent.resources.displayMetrics.density
            val padding = (12 * density).toInt()
            val root = itemView as FrameLayout
            root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            foregroundView.orientation = LinearLayout.HORIZONTAL
            foregroundView.gravity = Gravity.CENTER_VERTICAL
            foregroundView.setBackgroundColor(Color.WHITE)
            foregroundView.setPadding(padding, padding, padding, padding)
            val imageSize = (72 * density).toInt()
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            foregroundView.addView(image, LinearLayout.LayoutParams(imageSize, imageSize))
            val texts = LinearLayout(parent.context)
            texts.orientation = LinearLayout.VERTICAL
            texts.setPadding(padding, 0, padding, 0)
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            title.maxLines = 2
            price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            price.setTextColor(Color.parseColor("#ff5353"))
            texts.addView(title)
            texts.addView(price)
            foregroundView.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            removeButton.text = "\u2715"
            removeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            removeButton.setPadding(padding, padding, 0, padding)
            foregroundView.addView(removeButton)
            root.addView(foregroundView)
        }
    }

    /** Compares the favorites before ([oldItems]) and after ([newItems]) a change, by sale page. */
    inner class DiffUtilCallback(
        private val newItems: List<FavoriteItem>,
        private val oldItems: List<FavoriteItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].salePageId == newItems[newItemPosition].salePageId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            return old.salePageId == new.salePageId && old.title == new.title && old.price == new.price
        }
    }
}
