/*
 * Builds the detail list from InfoModuleItem entries and picks a view holder by each item's
 * viewType: 1 section, 2 article, 3 album, 4 video, 5 product card. The listener is passed in when
 * each holder is created, so set it before the list first lays out. Each time an album row is
 * bound, its pager is moved to albumPosition.
 */
package app.infomodule.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.InfoModuleAlbumViewHolder
import app.infomodule.InfoModuleArticleViewHolder
import app.infomodule.InfoModuleDetailViewHolder
import app.infomodule.InfoModuleProductCardViewHolder
import app.infomodule.InfoModuleSectionViewHolder
import infomodule.InfoAlbumItem
import infomodule.InfoModuleItem
import app.infomodule2.R
import com.torlanix.category.ui.SmallProductCardComponentView
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

class InfoModuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), InfoModuleAdapterContract {

    var items = arrayListOf<InfoModuleItem>()
    var albumPosition = 0
    var priceText: String? = null
    var unitText: String? = null
    override var listener: InfoModuleCallback? = null

    interface InfoModuleCallback {
        fun shouldOverrideUrl(view: WebView, url: String?): Boolean
        fun onProductClick(item: InfoModuleCommonDetailDataItemList?)
        fun onImageClick(imageUrls: ArrayList<String>, item: InfoAlbumItem, index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An unknown viewType makes the when yield null, and the !! then throws
        // NullPointerException.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.infomodule_viewholder_section, parent, false)
                InfoModuleSectionViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(R.layout.infomodule_viewholder_article, parent, false)
                InfoModuleArticleViewHolder(view, listener)
            }
            3 -> {
                val view = inflater.inflate(R.layout.infomodule_viewholder_album, parent, false)
                InfoModuleAlbumViewHolder(view, listener, this)
            }
            4 -> {
                val view = inflater.inflate(R.layout.infomodule_viewholder_video, parent, false)
                InfoModuleDetailViewHolder(view, listener)
            }
            5 -> {
                val view = SmallProductCardComponentView(parent.context)
                // A null price or unit text is passed to the card as an empty string.
                InfoModuleProductCardViewHolder(view, listener, priceText ?: "", unitText ?: "")
            }
            else -> null
        }!!
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast requires every holder to be an InfoModuleViewHolder; otherwise it throws
        // ClassCastException.
        val viewHolder = holder as InfoModuleViewHolder
        viewHolder.bind(items[position], position)

        if (viewHolder is InfoModuleAlbumViewHolder) {
            // Smooth-scrolls the album pager to albumPosition on every bind of the album row.
            viewHolder.viewPager?.setCurrentItem(albumPosition, true)
        }
    }

    /**
     * Returns the first index whose viewType matches, or -1; for example, types [1, 2, 3, 3] with
     * type 3 give 2.
     */
    fun findPositionByType(type: Int): Int {

        for (i in 0 until itemCount) {
            if (items[i].viewType == type) {
                return i
            }
        }

        return -1
    }
}
