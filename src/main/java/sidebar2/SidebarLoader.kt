package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import rx.CompositeDisposableHelper
import java.util.ArrayList

/**
 * Flags and counters that track a sidebar load made of several requests.
 */
class SidebarLoader {

    var sidebarLoaded = false

    var shopCyteRoLoaded = false

    var attributesLoaded = false

    var activityLoaded = false

    var categoryLoaded = false

    var couponLoaded = false

    /**
     * load sidebar result to sidebar listener
     */
    interface SidebarLoaderListener {

        fun onAttributes(attributes: CmsSidebarInfo.Attributes)
        fun onActivityList(activityList: ArrayList<ActivityListData>)
        fun onCategories(categories: ArrayList<Category>)
        fun onCategoriesFailed()
        fun onCouponList(couponList: PhpCouponList)
        fun onCyteroDetails(cyteroDetails: ArrayList<CyteRoDetail>)
        fun onCyteroDetailsFailed()
        fun onPromotions(Promotions: ArrayList<Promotion>)
        fun onLoadFinished()
    }

    interface RefereeListener {
        fun onResult(info: IsHasRefereeInfo)
    }

    interface LocationRefereeListener {
        fun onResult(setting: LocationRefereeSetting)
    }

    val disposables = CompositeDisposableHelper()

    /**
     * Loading lasts while loadedCount < totalCount; for example, 2 of 5 means still loading.
     */
    var loadedCount: Int = 0
    var totalCount: Int = 0

    /**
     * With both counters at 0 this returns false, so an unstarted load does not count as loading.
     */
    fun isLoading(): Boolean {
        return loadedCount < totalCount
    }
}
