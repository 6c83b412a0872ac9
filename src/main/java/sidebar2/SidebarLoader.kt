package sidebar2

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import app.cms.AppConfig
import app.rx.RxUtils
import com.torlanix.retrofit.TorlaNixApiClient
import rx.CompositeDisposableHelper
import app.api.graphQLQuery
import app.sidebar.SidebarResponseMapper
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import search.ResponseMapper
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

    var promotionsLoaded = false

    /**
     * load sidebar result to sidebar listener
     */
    interface SidebarLoaderListener {

        fun onAttributes(attributes: CmsSidebarInfo.Attributes)
        fun onActivityList(activityList: ArrayList<ActivityListData>)
        fun onCategories(categories: ArrayList<Category>)
        fun onCategoriesFailed()

        /** The categories had been marked loaded before the attributes arrived, so they still wait to be shown. */
        fun onCategoriesPending()
        fun onCouponList(couponList: PhpCouponList)
        fun onCyteroDetails(cyteroDetails: ArrayList<CyteRoDetail>)
        fun onCyteroDetailsFailed()
        fun onPromotions(Promotions: ArrayList<Promotion>)
        fun onLoadFinished()
    }

    interface RefereeListener {
        fun onRefereeInfo(isHasRefereeInfo: IsHasRefereeInfo)
    }

    interface LocationRefereeListener {
        fun onLocationRefereeSetting(locationRefereeSetting: LocationRefereeSetting)
    }

    /**
     * The sidebar's data as the presenter takes it, one section at a time, and the two points
     * where the rows are refreshed (badges, then the restored selection).
     */
    interface ApiListener {
        fun onPromotionList(promotionList: ArrayList<Promotion>)
        fun onCyteroList(cyteroList: ArrayList<CyteRoDetail>)
        fun onParentRestored()
        fun onCmsSidebarInfo(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes)
        fun onCategoryList(shopCategoryList: ArrayList<Category>)
        fun onCategoriesEmpty()
        fun onActivityList(activityListDatas: ArrayList<ActivityListData>)
        fun onBadgeRefresh()
        fun onCouponList(couponList: PhpCouponList)
    }

    // Which sections have answered in the current load, and how many did or failed.
    var isSideBarApiResponded = false
    var isCategoryResponded = false
    var isParentResponded = false
    var isPromotionApiResponded = false
    var isCouponApiResponded = false
    var isActivityApiResponded = false
    var errorCount = 0
    var doneCount = 0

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

    /** Stops the requests of the load in progress. */
    fun stopLoading() {
        disposables.clear()
    }

    /**
     * Asks the server for the sidebar (android_getSidebar), writes its sections into
     * [SidebarDataHolder] through the sidebar mappers, and hands [listener] what it holds: the CMS
     * sidebar settings, e-coupons, activities, then the categories (or that there are none), which
     * wait for the settings as the custom links are placed after them; then coupons and
     * promotions, and asks it to refresh the badges and restore the selected row. The activities
     * and categories, which add rows, are handed on once per load (until the presenter resets the
     * flags): the drawer asks again on each resume.
     */
    fun getSlidingMenuData(listener: ApiListener) {
        val query = Android_getSidebarQuery(
            AppConfig.getShopId(), null, "Sidebar",
            loadCyteroList = true, loadActivityList = true, loadShopIntroduction = true,
            loadCmsSidebarInfo = true, loadCategoryList = true, loadCouponList = true
        )
        disposables.add(
            RxUtils.applySchedulers(Single.fromCallable {
                val data = runBlocking { graphQLQuery(query) }.data as Android_getSidebarQuery.Data
                ResponseMapper.sidebarMapper.apply(SidebarResponseMapper(2).apply(data))
            }).subscribe({ handOn(listener) }, { errorCount++ })
        )
    }

    private fun handOn(listener: ApiListener) {
        val data = SidebarDataHolder.data
        data.attributes?.let {
            isSideBarApiResponded = true
            listener.onCmsSidebarInfo(it)
        }
        data.cyteroDetails?.let { listener.onCyteroList(it) }
        data.activityList?.takeUnless { isActivityApiResponded }?.let {
            isActivityApiResponded = true
            listener.onActivityList(it)
        }
        if (isSideBarApiResponded && !isCategoryResponded) {
            val categories = data.categories
            isCategoryResponded = true
            if (categories.isNullOrEmpty()) {
                listener.onCategoriesEmpty()
            } else {
                listener.onCategoryList(categories)
            }
        }
        data.couponList?.let {
            isCouponApiResponded = true
            listener.onCouponList(it)
        }
        data.promotions?.let {
            isPromotionApiResponded = true
            listener.onPromotionList(it)
        }
        doneCount++
        listener.onBadgeRefresh()
        isParentResponded = true
        listener.onParentRestored()
    }

    /** Asks the server for the shop's referee setting and passes it to [listener]. */
    fun getLocationRefNeedLogin(listener: LocationRefereeListener) {
        disposables.add(
            RxUtils.applySchedulers(TorlaNixApiClient.webApiService.getAppRefereeProfile(AppConfig.getShopId()))
                .subscribeWith(LocationRefereeObserver(listener))
        )
    }

    /**
     * Asks the server whether the member known by [guid] has a referee ([isRefereeLogin] for the
     * new referee login) and passes the answer to [listener].
     */
    fun getRefereeByGuid(listener: RefereeListener, guid: String?, isRefereeLogin: Boolean) {
        disposables.add(
            RxUtils.applySchedulers(TorlaNixApiClient.webApiService.getIsHasReferee(AppConfig.getShopId(), guid, isRefereeLogin))
                .subscribeWith(RefereeObserver(listener))
        )
    }
}
