/*
 * Chains a promotion detail load after the user scope check: from the check's response it picks a
 * member card id, then requests the detail for the current shop and app as an Android client.
 */
package promotion.detail

import app.api3.ApiResultCode
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import app.cms.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import io.reactivex.Flowable
import io.reactivex.functions.Function
import reactive.applyTransformer

internal class PromotionDetailRequest(private val promotionId: Int) : Function<PromotionEngineIsMatchedUserScopesReturnCode, Flowable<PromotionEngineDetail>> {

    override fun apply(isMatchedResponse: PromotionEngineIsMatchedUserScopesReturnCode): Flowable<PromotionEngineDetail> {
        // Only a response whose returnCode equals API0001's name supplies the card id; any other
        // code, or a missing data or memberCardId, yields 0L.
        val memberCardId = if (isMatchedResponse.returnCode == ApiResultCode.API0001.name) {
            isMatchedResponse.data?.memberCardId ?: 0L
        } else {
            0L
        }
        val shopId = AppConfig.getShopId()
        val appId = AppConfig.APP_ID
        return TorlaNixApiClient.client.getPromotionEngineDetail(
            shopId,
            promotionId,
            appId,
            "AndroidApp",
            memberCardId).applyTransformer()
    }
}
