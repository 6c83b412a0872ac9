/*
 * Fetches data for the shop main screen: brand identity through a GraphQL query on the IO
 * dispatcher, outer user points from a URL through DynamicDomainApiClient, and the shop
 * introduction through ShopIntroductionFetcher. A missing brand-identity response yields an empty
 * CustomizeBrandData instead of an error. The points and introduction calls turn error results
 * into ApiErrorException.
 */
package shopmain.ui

import app.api.DynamicDomainApiClient
import app.api.graphQLQuery
import app.api.ShopIntroductionFetcher
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.BrandIdentityQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import app.cms.AppConfig as ApplicationHolder
import app.common.util.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.api3.ApiResultCode

class ShopMainRepo {
    suspend fun getBrandIdentity(brandId: Int): CustomizeBrandData {
        // The query result is cast to an Apollo Response. A null response or null data returns a
        // bare CustomizeBrandData() rather than the populated one built below.
        val resp = CoroutineLauncher.runOn(
            Dispatchers.IO
        ) { graphQLQuery(BrandIdentityQuery(brandId)) } as com.apollographql.apollo.api.Response<BrandIdentityQuery.Data>?
        if (resp == null || resp.data == null) {
            return CustomizeBrandData()
        }
        val data = resp.data?.welcomePage?.customizedBrandIdentityDisplaySettings
        val vipMemberCustomLinkGroup01 = data?.vipMemberCustomLinkGroup01
        val vipMemberCustomLinkGroup02 = data?.vipMemberCustomLinkGroup02
        val outerUserPoint = data?.outerUserPoint

        // All three settings objects are always created on this path. Only their DisplayText and
        // Url are null when the query omits a group.
        val customizeBrandData = CustomizeBrandData()
        customizeBrandData.OuterUserPoint = CustomizeBrandSetting()
        customizeBrandData.VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
        customizeBrandData.VipMemberCustomLinkGroup02 = CustomizeBrandSetting()
        customizeBrandData.VipMemberCustomLinkGroup01.DisplayText =
            vipMemberCustomLinkGroup01?.displayText
        customizeBrandData.VipMemberCustomLinkGroup01.Url = vipMemberCustomLinkGroup01?.url
        customizeBrandData.VipMemberCustomLinkGroup02.DisplayText =
            vipMemberCustomLinkGroup02?.displayText
        customizeBrandData.VipMemberCustomLinkGroup02.Url = vipMemberCustomLinkGroup02?.url
        customizeBrandData.OuterUserPoint.DisplayText = outerUserPoint?.displayText
        customizeBrandData.OuterUserPoint.Url = outerUserPoint?.url
        return customizeBrandData
    }

    suspend fun getOuterPoint(url: String): OuterPoint? {
        val response = DynamicDomainApiClient.getOuterPoint(url)
        // API0001 returns the response itself as the points, API0002 means no points and yields
        // null, and any other code throws with the server's message.
        return when (ApiResultCode.from(response.ReturnCode)) {
            ApiResultCode.API0001 -> response
            ApiResultCode.API0002 -> null
            else -> throw ApiErrorException(response.Message)
        }
    }

    suspend fun getShopIntroduction(): ShopIntroduction? {
        val shopId = ApplicationHolder.getShopId()
        val response = CoroutineLauncher.runOn(Dispatchers.IO) { ShopIntroductionFetcher().fetch(shopId) }
        // A non-2xx status or any error body counts as failure. A successful response may still
        // return a null body.
        if (!response.isSuccessful || response.errorBody() != null) {
            throw ApiErrorException(response.message())
        }
        return response.body()
    }
}
