package app.api

import app.api.WebApiClient.webApiService

/**
 * Passes activityId straight through; the result type is inferred from the service call.
 */
suspend fun getAlbumDetail(activityId: Int) = webApiService.getAlbumDetail(activityId)
