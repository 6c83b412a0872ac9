package app.talrebex

import app.productcard.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import model.StaffBoardWorkInfo

/** What the staff board work page shows: the work's staff, its products and related works. */
data class IxroRixDetailContainerState(
    val workInfo: StaffBoardWorkInfo? = null,
    val productItems: List<ProductCardEntity> = emptyList(),
    val relatedWorks: List<CmsIxroRixItem> = emptyList(),
)
