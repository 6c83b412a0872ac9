package app.api

import app.api.WebApiClient.webApiService

/**
 * Suspend wrapper; errors from webApiService.getArticleDetail propagate to the caller.
 */
suspend fun getArticleDetail(id: Int) = webApiService.getArticleDetail(id)
