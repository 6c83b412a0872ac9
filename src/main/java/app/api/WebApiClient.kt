/*
 * Gives invite-code, promotion and user-scope requests one shared entry point over two service
 * objects, an API service and a CDN service. Both services are lateinit, so they must be assigned
 * before any call here or in the fetcher classes, which read them directly. Reading either one
 * before it is set throws UninitializedPropertyAccessException. Each suspend method here forwards
 * its arguments to one service call and passes that result through RetrofitResponses.parse. Invite
 * and user-scope calls go to the API service, and promotion calls go to the CDN service.
 */
package app.api

import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.retrofit.RetrofitResponses
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import h3.PromotionListPage

object WebApiClient {

        /**
         * Serves the invite and user-scope requests here, and the article, retail store and stock
         * lookups in the fetcher classes.
         */
        lateinit var webApiService: WebApiServiceKt
        /**
         * Serves every promotion request here and the shop introduction lookup, and must be set
         * before first use, like webApiService.
         */
        lateinit var webCdnService: CdnServiceKt

        /**
         * Takes the invite code itself plus a page number and size. Here shopId is a Long, while
         * fetchInviteHistory takes an Int.
         */
        suspend fun getInviteHistory(
            inviteCode: String,
            pagNo: Int,
            pagSize: Int,
            shopId: Long,
            memberId: Long
        ): InviteHistoryResponse {
            return RetrofitResponses.parse(
                webApiService
                        .getInviteHistory(inviteCode, pagNo, pagSize, shopId, memberId)
            )
        }


        /** One page of the member's invite history of [historyType], starting at [offset]. */
        suspend fun fetchInviteHistory(
            historyType: String,
            offset: Int,
            pageSize: Int,
            shopId: Int,
            memberId: Long
        ): InviteHistoryResponse {
            return RetrofitResponses.parse(
                webApiService.fetchInviteHistory(historyType, offset, pageSize, shopId, memberId)
            )
        }

        /**
         * Takes the same shop and member arguments as getInvitePromoCodeDetail. Only the service
         * call and the response type differ.
         */
        suspend fun getInvitePromoCode(shopId: Long, memberId: Long): InvitePromoCodeResponse {
                return RetrofitResponses.parse(
                 webApiService   .getInvitePromoCode(shopId, memberId)
                )
        }

    suspend fun getInvitePromoCodeDetail(shopId: Long, memberId: Long): InvitePromoCodeDetailResponse {
        return RetrofitResponses.parse(
                webApiService.getInvitePromoCodeDetail(shopId, memberId)
        )
    }

        /**
         * Always asks for the "list" variant of the promotion's extra info, so callers cannot
         * choose another.
         */
        suspend fun getPromotionAdditionalInfo(
            shopId: Int,
            promotionId: Int
        ): PromotionAdditionalInfoResponse {
            return RetrofitResponses.parse(
                webCdnService.getPromotionAdditionalInfo(
                    shopId, promotionId, "list"
                )
            )
        }

        /**
         * The return type is inferred from RetrofitResponses.parse. Here shopCategoryId is a
         * String, unlike the Int in the discount list call.
         */
        suspend fun getPromotionEngineDetail(shopId:Int, promotionId:Int, templateCode:Int, shopCategoryId:String, memberId:Long) = RetrofitResponses.parse(
        webCdnService.getPromotionEngineDetail(shopId, promotionId, templateCode, shopCategoryId, memberId)
        )

    suspend fun getPromotionTabList(shopId: Int) = RetrofitResponses.parse(
        webCdnService.getPromotionTabList(shopId)
    )

    /**
     * When promotionListPage is null, the safe call sends null as the source code. The fixed
     * "list" argument sits between priceRangeFilterId and that code. For example, a null page with
     * priceRangeFilterId 3 sends 3, "list", null.
     */
    suspend fun getShopPromotionDiscountList(shopId: Int,
                                               pageNo: Int,
                                               keyword: String,
                                               shopCategoryId: Int,
                                               tagFilterId: Int,
                                               sortField: String,
                                               sortOder: String,
                                               priceRangeFilterId: Int?,
                                               promotionListPage: PromotionListPage?,) = RetrofitResponses.parse(
        webCdnService.getShopPromotionDiscountList(shopId, pageNo, keyword, shopCategoryId, tagFilterId, sortField, sortOder, priceRangeFilterId, "list", promotionListPage?.sourceCode)
    )

    /**
     * One page of the shop's promotion discounts for the promotion list page [promotionListType]
     * (its source code goes with the request).
     */
    suspend fun fetchShopPromotionDiscountList(
        shopId: Int,
        sortOption: String,
        kw: String,
        pageIndex: Int,
        pageSize: Int,
        promotionType: String,
        source: String,
        crmMemberCardId: Int?,
        promotionListType: PromotionListPage,
    ): PromotionDiscount = RetrofitResponses.parse(
        webCdnService.fetchShopPromotionDiscountList(
            shopId, sortOption, kw, pageIndex, pageSize, promotionType, source, crmMemberCardId,
            promotionListType.sourceCode
        )
    )

    /**
     * Asks the API service whether the user scopes match activity activityId in shop shopId. The
     * return type is whatever parse yields.
     */
    suspend fun isMatchedUserScopes(shopId: Int, activityId: Int) = RetrofitResponses.parse(
        webApiService.isMatchedUserScopes(shopId, activityId)
    )

}
