package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One product card of a product module of kind B, at [position] among the module's
 * [totalProduct] products; a null product (position -1) is the empty card that fills an odd last
 * row.
 */
class CmsProductBData(
    cmsProduct: CmsProduct?,
    val productBInfo: CmsProductInfo?,
    productCardEdge: CmsProductCardEdge?,
    position: Int,
    totalProduct: Int,
    cmsSpaceInfo: CmsSpaceInfo?,
    cmsTitle: CmsTitle,
) : cmsdata.CmsItem<CmsProduct?> {
    val product: CmsProduct? = cmsProduct
    override val data: CmsProduct? get() = product
    val cmsProductCardEdge: CmsProductCardEdge? = productCardEdge
    val itemIndex: Int = position
    val itemCount: Int = totalProduct
    val spaceInfo: CmsSpaceInfo? = cmsSpaceInfo
    val title: CmsTitle = cmsTitle
    override val type: Int get() = CmsItem.TYPE_PRODUCT_B
}
