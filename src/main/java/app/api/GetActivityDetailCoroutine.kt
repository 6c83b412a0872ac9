/*
 * Forwards an activity-detail request for a seller to the shared web API service.
 */
package app.api

import app.api.WebApiClient.webApiService

suspend fun getActivityDetail(sellerId: Int, activityId: Int) = webApiService.getActivityDetail(sellerId, activityId)
