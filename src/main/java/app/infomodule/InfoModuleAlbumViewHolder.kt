package app.infomodule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleBaseViewHolder
import app.infomodule2.R
import app.util2.StringUtils
import infomodule.ImagePagerAdapter
import infomodule.InfoAlbumItem
import infomodule.InfoModuleItem

/**
 * The album row (view type 3) of an info module detail page: title, publish date, introduction and
 * a pager of the album's photos. The page shown is kept in the adapter's albumPosition, and a tap
 * on a photo goes to [listener] to open the full-screen pictures.
 */
class InfoModuleAlbumViewHolder(
    itemView: View,
    private val listener: InfoModuleAdapter.InfoModuleCallback?,
    private val adapter: InfoModuleAdapter
) : InfoModuleBaseViewHolder(itemView) {

    private val titleText: TextView? = itemView.findViewById(R.id.infomod_album_title_txt)
    private val postDateText: TextView? = itemView.findViewById(R.id.infomod_album_post_date_txt)
    private val introductionText: TextView? = itemView.findViewById(R.id.infomod_album_introduction_txt)
    val viewPager: ViewPager? = itemView.findViewById(R.id.infomod_album_viewpager)

    init {
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                adapter.albumPosition = position
            }
        })
    }

    override fun bind(infoModuleItem: InfoModuleItem, position: Int) {
        val item = infoModuleItem as InfoAlbumItem
        titleText?.text = StringUtils.toSpanned(item.albumData.title)
        postDateText?.text = StringUtils.toSpanned(item.albumData.publishedDate)
        introductionText?.text = StringUtils.toSpanned(item.albumData.introduction)

        val pager = viewPager ?: return
        val imageUrls = ArrayList(item.albumData.photoList.orEmpty())
        pager.adapter = object : ImagePagerAdapter(itemView.context, imageUrls) {
            override fun createImageView(): ImageView {
                val imageView = super.createImageView()
                imageView.setOnClickListener {
                    listener?.onImageClick(imageUrls, item, pager.currentItem)
                }
                return imageView
            }
        }
    }
}
