/*
 * Holds the sidebar's latest sections, each null until first set. One shared instance lives in
 * SidebarDataHolder, where ResponseMapper writes it and SidebarLoader reads it.
 */
package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import java.util.ArrayList

class SidebarData {
    var attributes: CmsSidebarInfo.Attributes? = null
    var cyteroDetails: ArrayList<CyteRoDetail>? = null
    var activityList: ArrayList<ActivityListData>? = null
    var promotions: ArrayList<Promotion>? = null
    var categories: ArrayList<Category>? = null
    var couponList: PhpCouponList? = null
}
