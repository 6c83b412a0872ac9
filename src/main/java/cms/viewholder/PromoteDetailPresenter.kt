package cms.viewholder

import android.view.View
import app.cms.model.CmsBlogData

/**
 * A tap on one part of a CMS blog row ([part]: 0 title, 1 intro, 2 link, 3 picture, 4 video
 * thumbnail): the video thumbnail goes to the row's video listener, every other part to its
 * article listener.
 */
class PromoteDetailPresenter(
    private val holder: CmsBlogViewHolder,
    private val blog: CmsBlogData,
    private val part: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (part == 4) {
            holder.onCmsYoutubeClickListener.onBlogVideoClick(blog)
        } else {
            holder.onCmsBlogClickListener.onBlogClick(blog)
        }
    }
}
