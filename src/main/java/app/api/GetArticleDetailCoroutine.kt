package app.api

/**
 * Suspend wrapper; errors from webApiService.getArticleDetail propagate to the caller.
 */
suspend fun getArticleDetail(id: Int) = webApiService.getArticleDetail(id)
