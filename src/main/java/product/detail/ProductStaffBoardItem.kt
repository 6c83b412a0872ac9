package product.detail

import app.talrebex.IxroRixItemClickListener
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/**
 * The staff board works that show the product; a tap on one goes to [listener].
 */
class ProductStaffBoardItem(
    @JvmField val items: List<CmsIxroRixItem>,
    @JvmField val listener: IxroRixItemClickListener
)
