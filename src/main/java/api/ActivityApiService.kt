package api

import app.api.WebApiClient
import com.torlanix.data.model.activity.ActivityDetail
import retrofit2.Response

/**
 * Calls of the shop's web API for the activity (campaign) pages.
 */
object ActivityApiService {

    /** The page URL and name of the activity [activityId] of the shop [shopId]. */
    suspend fun getActivityDetail(activityId: Int, shopId: Int): Response<ActivityDetail> =
        WebApiClient.webApiService.getActivityDetail(shopId, activityId)
}
