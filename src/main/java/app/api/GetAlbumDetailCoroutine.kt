/*
 * Requests album detail for an activity, filling in the seller id from AppConfig.
 */
package app.api

import app.api.WebApiClient.webApiService
import app.cms.AppConfig

suspend fun getAlbumDetail(activityId: Int) = webApiService.getAlbumDetail(AppConfig.getSellerId(), activityId)
