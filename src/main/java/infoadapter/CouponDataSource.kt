/*
 * Adapter for an info module list that builds every row in code as a vertical stack of picture,
 * title and short line, and fills it from items. The items list is read on each count and bind,
 * and its setter does not notify the adapter, so a new list needs a notify call to show. A tap on
 * a row hands that row's module to dispatcher if one is set.
 */
package infoadapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.model.InfoModule
import app.infomodule.model.InfoModuleItem
import app.util2.ImageLoader
import inforecommend.OnInfoModuleClickListener

/**
 * Rows of an info module list (articles, albums, videos): each row shows the entry's picture,
 * title and short line, and a tap on it goes to [dispatcher], which opens the entry.
 */
class CouponDataSource : RecyclerView.Adapter<CouponDataSource.InfoModuleRowHolder>() {

    var dispatcher: OnInfoModuleClickListener? = null

    var items: List<InfoModule> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoModuleRowHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val image = ImageView(context)
        // With the row's full width and wrap-content height, adjustViewBounds lets the picture's
        // aspect ratio set its height.
        image.adjustViewBounds = true
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val title = TextView(context)
        val subtitle = TextView(context)
        row.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        row.addView(title)
        row.addView(subtitle)
        return InfoModuleRowHolder(row, image, title, subtitle)
    }

    override fun onBindViewHolder(holder: InfoModuleRowHolder, position: Int) {
        val module = items[position]
        // A module that is not an InfoModuleItem still binds: its title is empty and both the
        // short line and the picture are hidden.
        val item = module as? InfoModuleItem
        holder.title.text = item?.title ?: ""
        // Visibility is set on both branches because a recycled holder keeps whatever its previous
        // row set.
        if (item?.subtitle.isNullOrEmpty()) {
            holder.subtitle.visibility = View.GONE
        } else {
            holder.subtitle.visibility = View.VISIBLE
            holder.subtitle.text = item?.subtitle
        }
        if (item?.imageUrl.isNullOrEmpty()) {
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            ImageLoader.getInstance(holder.itemView.context).load(item?.imageUrl, holder.image)
        }
        // The listener captures this row's module and replaces the previous one on each bind; with
        // dispatcher null the tap does nothing.
        holder.itemView.setOnClickListener { dispatcher?.onInfoModuleClick(module) }
    }

    class InfoModuleRowHolder(
        itemView: View,
        val image: ImageView,
        val title: TextView,
        val subtitle: TextView
    ) : RecyclerView.ViewHolder(itemView)
}
