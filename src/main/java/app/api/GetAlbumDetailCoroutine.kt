package app.api

/**
 * Passes activityId straight through; the result type is inferred from the service call.
 */
suspend fun getAlbumDetail(activityId: Int) = webApiService.getAlbumDetail(activityId)
