/*
 * Turns raw network results into the app's models as an Rx Function whose branch is fixed by the
 * kind given at construction. The sidebar branch works in two phases. It first copies the query's
 * fields into a SidebarResponse through its Builder. Then, on that same response, it derives
 * legacy-shaped fields (attributes, coupon list, cytero details, categories, promotions,
 * activities) from those copies, so the builder step must come first. Mapping mostly tolerates
 * nulls, and only the category step catches exceptions.
 */
package app.sidebar

import app.hotsale.HotSaleRankingItem
import app.util2.CrashlyticsLogger

import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery

import io.reactivex.functions.Function

import com.apollographql.apollo.api.Response as ApiResponse

import sidebar2.SidebarResponse

// kind 0 maps a hot sale ranking response, 1 maps an error to an empty list, any other value maps the sidebar query
class SidebarResponseMapper(val kind: Int) : Function<Any, Any> {

    /**
     * Input and output are typed Any, so an input of the wrong shape for the kind fails with
     * ClassCastException at the first cast.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> {
            (t as ApiResponse<*>).data.let {
                it as HotSaleRankingListQuery.Data?
            }?.hotSaleRankingList?.let {
                it.filterNotNull().map { data -> HotSaleRankingItem(data) }
            } ?: emptyList<HotSaleRankingListQuery.HotSaleRankingList>().map { data -> HotSaleRankingItem(data) }
        }
        1 -> {
            // The cast only checks that the input is a Throwable; the error itself is discarded.
            t as Throwable
            emptyList<Any>()
        }
        else -> {
            t as Android_getSidebarQuery.Data
            // Null cytero and activity lists become empty lists with null entries removed. The
            // other copied fields keep their nulls.
            SidebarResponse(SidebarResponse.Builder().apply {
                cmsSidebarInfo = t.cmsSidebarInfo
                couponList = t.couponList
                cyteroList = t.shopCyteRoList?.filterNotNull() ?: emptyList()
                categoryList = t.shopCategoryList
                shopIntroduction = t.shopIntroduction
                activityList = t.activityList?.filterNotNull() ?: emptyList()
            }).also { sidebarResponse ->
                sidebarResponse.apply {

                    // attributes is built only when the custom link list is present; otherwise it
                    // stays null. The switch and activity menu values are set with safe calls, so
                    // they land only on sub-objects that a new Attributes already holds.
                    this.attributes =
                        sidebarResponse.cmsSidebarInfo?.customLinkListMenu?.customLinkList
                            ?.takeIf { sidebarResponse.cmsSidebarInfo != null }
                            ?.let { customLinkListMenuList ->
                                CmsSidebarInfo.Attributes().also { attrs ->
                                    attrs.categoryMenuSwitch?.isTurnOn = sidebarResponse.cmsSidebarInfo?.categoryMenuSwitch
                                    attrs.activityMenuSwitch?.isTurnOn = sidebarResponse.cmsSidebarInfo?.activityMenuSwitch
                                    attrs.customLinkListMenuSwitch?.isTurnOn =
                                        sidebarResponse.cmsSidebarInfo?.customLinkListMenuSwitch
                                    attrs.activityMenu?.caption = sidebarResponse.cmsSidebarInfo?.activityMenu?.caption
                                    attrs.activityMenu?.title = sidebarResponse.cmsSidebarInfo?.activityMenu?.title
                                    val customSideBarFirstLevelList = ArrayList<CustomSideBarFirstLevel>()
                                    // Every first-level entry is copied, even a null one. A null
                                    // entry gives an item with null text and URL and an empty
                                    // child list.
                                    customLinkListMenuList.forEach { customLinkList ->
                                        val customSideBarFirstLevel = CustomSideBarFirstLevel()
                                        customSideBarFirstLevel.text = customLinkList?.fragments?.sidebarCmsLink?.text
                                        customSideBarFirstLevel.linkUrl = customLinkList?.fragments?.sidebarCmsLink?.linkUrl
                                        customSideBarFirstLevel.childList = ArrayList()

                                        // Null children are skipped. Each remaining child becomes
                                        // a second-level item carrying its link's text and URL.
                                        customLinkList?.childList?.filterNotNull()?.forEach { childList ->
                                            val childSideBarFirstLevelList =
                                                customSideBarFirstLevel.childList ?: return@forEach
                                            val sidebarCmsLink = childList.fragments.sidebarCmsLink
                                            val childSidebarFirstLevel = CustomSideBarFirstLevel()
                                            childSidebarFirstLevel.text = sidebarCmsLink.text
                                            childSidebarFirstLevel.linkUrl = sidebarCmsLink.linkUrl
                                            childSideBarFirstLevelList.add(childSidebarFirstLevel)
                                        }
                                        customSideBarFirstLevelList.add(customSideBarFirstLevel)
                                    }
                                    val customMenu = CustomMenu()
                                    // This line requires a newly created CustomMenu to already
                                    // hold a title object, since title is not accessed with a safe
                                    // call.
                                    customMenu.title.text = sidebarResponse.cmsSidebarInfo?.customLinkListMenu?.title
                                    customMenu.customSideBarFirstLevel = customSideBarFirstLevelList
                                    attrs.customLinkListMenu = customMenu
                                }
                            }

                    // couponList2 is null when there is no feed. Otherwise each non-null feed
                    // entry is appended to a new PhpCouponList as a PhpCouponItem.
                    this.couponList2 = sidebarResponse.couponList?.feed?.let { feed ->
                        PhpCouponList().also { phpCouponList ->
                            feed.forEach { feedItem ->
                                feedItem?.let { phpCouponList.feed.add(PhpCouponItem(it)) }
                            }
                        }
                    }
                    // Only the first cytero group is converted. Its dates are wrapped in
                    // TorlanixDate with the millisecond value as a string, so a missing date
                    // becomes the string "null" because toString is called on a null value.
                    this.cyteroDetails =
                        sidebarResponse.cyteroList?.firstOrNull()?.cyteRoList?.mapTo(ArrayList()) { item ->
                            CyteRoDetail().also { cyteRoDetail ->
                                cyteRoDetail.TypeDef = item?.typeDef
                                // A missing count becomes 0.
                                cyteRoDetail.CouponTotalCount = item?.couponTotalCount?.toInt() ?: 0
                                cyteRoDetail.StartDateTime = TorlanixDate(
                                    "",
                                    item?.startDateTime?.toMillis().toString(),
                                    ""
                                )
                                cyteRoDetail.EndDateTime = TorlanixDate("", item?.endDateTime?.toMillis().toString(), "")
                            }
                        }
                    // Any exception while mapping categories is logged through CrashlyticsLogger
                    // and leaves categories null, so the rest of the mapping still completes. For
                    // example, an item with a null childList makes the !! below throw, which
                    // discards every category.
                    this.categories = try {
                        sidebarResponse.categoryList?.categoryList?.mapTo(ArrayList()) { categoryListItem ->
                            Category().also { cat ->
                                cat.categoryId = categoryListItem?.fragments?.sidebarCategoryList?.id?.toInt() ?: 0
                                cat.name = categoryListItem?.fragments?.sidebarCategoryList?.name
                                cat.sort = categoryListItem?.fragments?.sidebarCategoryList?.sort?.toInt() ?: 0
                                val size = categoryListItem?.childList?.size!!
                                if (size > 0) {
                                    val arrayList = ArrayList<Category>()
                                    // Sub-categories get only an id and a name. Even a null child
                                    // produces one, with id 0. cat.childList is reassigned to the
                                    // same list for each child, so it ends up holding all of them.
                                    categoryListItem?.childList?.forEach { child ->
                                        Category().also { subCat ->
                                            subCat.categoryId =
                                                child?.fragments?.sidebarCategoryList?.id?.toInt() ?: 0
                                            subCat.name = child?.fragments?.sidebarCategoryList?.name
                                            arrayList.add(subCat)
                                            cat.childList = arrayList
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        CrashlyticsLogger.getInstance().recordException2(e)
                        null
                    }

                    // Each promotion entry, even a null one, becomes a Promotion. Target ids are
                    // converted to Long with nulls skipped, and a missing target list gives an
                    // empty one.
                    this.promotions = sidebarResponse.shopIntroduction?.promotionList?.mapTo(ArrayList()) { promotionItem ->
                        Promotion().also {
                            it.PromotionConditionType = promotionItem?.promotionConditionType
                            it.PromotionConditionDiscountType = promotionItem?.promotionConditionDiscountType
                            it.PromotionTargetType = promotionItem?.promotionTargetType
                            it.PromotionTargetList = ArrayList<Long>().also { list ->
                                promotionItem?.promotionTargetList?.filterNotNull()
                                    ?.forEach { promotionTargetList ->
                                        list.add(promotionTargetList.toLong())
                                    }
                            }
                        }
                    }

                    // activityList was stripped of nulls in the builder step, so its entries are
                    // read without safe calls.
                    this.activityListData = sidebarResponse.activityList?.mapTo(ArrayList()) { data ->
                        ActivityListData().also { activityListData ->
                            activityListData.activityId = data.id
                            activityListData.activityName = data.name
                        }
                    }

                }
            }
        }
    }

    /**
     * There is one shared instance per kind. Any kind other than 0 and 1 takes the same sidebar
     * branch as kind 2.
     */
    companion object {

        @JvmField
        val hotSaleMapper = SidebarResponseMapper(0)

        @JvmField
        val errorMapper = SidebarResponseMapper(1)

        @JvmField
        val sidebarMapper = SidebarResponseMapper(2)
    }
}
