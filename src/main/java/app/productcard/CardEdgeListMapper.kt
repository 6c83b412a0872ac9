/*
 * Maps a product card entity to its CMS edge paired with image URLs: the multiple-picture list
 * when it is non-empty, otherwise a one-item list holding singlePicUrl.
 */
package app.productcard

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import shopmain.ui.singletonListOf

object CardEdgeListMapper : (ProductCardEntity) -> Pair<CmsProductCardEdge, List<Any>> {
    override fun invoke(p1: ProductCardEntity): Pair<CmsProductCardEdge, List<Any>> {
        val multiplePicUrls = p1.multiplePicUrls
        val edge = p1.cmsEdge
        return if (multiplePicUrls.isNullOrEmpty()) {
            Pair(edge, singletonListOf(p1.singlePicUrl))
        } else Pair(edge, multiplePicUrls)
    }
}
