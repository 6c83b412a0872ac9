/*
 * Returns one page of a shop's article list straight from WebApiClient.webApiService.
 */
package app.api

class ArticleListFetcher {

    suspend fun fetch(shopId: Int, page: Int, pageSize: Int) = WebApiClient.webApiService.getArticleList(shopId, page, pageSize)
}
