/*
 * Carries one sidebar query result in two forms. The raw GraphQL sections are fixed from a Builder
 * at construction. The mapped sections are mutable, start as null and are set afterwards.
 * ResponseMapper copies the non-null mapped sections into SidebarDataHolder. couponList2 is the
 * mapped coupon list, kept apart from the raw couponList.
 */
package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import java.util.ArrayList

class SidebarResponse(builder: Builder) {

    /**
     * These mapped fields are not read from the Builder, so every new response starts with all of
     * them null.
     */
    var attributes: CmsSidebarInfo.Attributes? = null
    var cyteroDetails: ArrayList<CyteRoDetail>? = null
    var activityListData: ArrayList<ActivityListData>? = null
    var promotions: ArrayList<Promotion>? = null
    var categories: ArrayList<Category>? = null
    var couponList2: PhpCouponList? = null
    /**
     * The raw sections are read-only and keep whatever the Builder held when the response was
     * made.
     */
    val cyteroList: List<Android_getSidebarQuery.ShopCyteRoList>? = builder.cyteroList
    val activityList: List<Android_getSidebarQuery.ActivityList>? = builder.activityList
    val shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = builder.shopIntroduction
    val cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = builder.cmsSidebarInfo
    val categoryList: Android_getSidebarQuery.ShopCategoryList? = builder.categoryList
    val couponList: Android_getSidebarQuery.CouponList? = builder.couponList

    /**
     * Every Builder field defaults to null, so any section left unset gives a null raw section in
     * the response.
     */
    class Builder {
        var cyteroList: List<Android_getSidebarQuery.ShopCyteRoList>? = null
        var activityList: List<Android_getSidebarQuery.ActivityList>? = null
        var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
        var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
        var categoryList: Android_getSidebarQuery.ShopCategoryList? = null
        var couponList: Android_getSidebarQuery.CouponList? = null
    }
}
