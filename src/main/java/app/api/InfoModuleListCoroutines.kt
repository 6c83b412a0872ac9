package app.api

import app.infomodule.model.InfoModuleListResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * One page of the shop's articles, as a block for withContext: the raw web API response.
 */
class GetArticleListCoroutine(
    private val sellerId: Int,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Response<InfoModuleListResponse> {

    override suspend fun invoke(scope: CoroutineScope): Response<InfoModuleListResponse> =
        WebApiClient.webApiService.getArticleList(sellerId, pageIndex, pageSize)
}

/**
 * One page of the shop's photo albums, as a block for withContext: the raw web API response.
 */
class GetAlbumListCoroutine(
    private val sellerId: Int,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Response<InfoModuleListResponse> {

    override suspend fun invoke(scope: CoroutineScope): Response<InfoModuleListResponse> =
        getAlbumList(sellerId, pageIndex, pageSize)
}

/**
 * One page of the shop's videos, as a block for withContext: the raw web API response.
 */
class GetVideoListCoroutine(
    private val sellerId: Int,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Response<InfoModuleListResponse> {

    override suspend fun invoke(scope: CoroutineScope): Response<InfoModuleListResponse> =
        WebApiClient.webApiService.getVideoList(sellerId, pageIndex, pageSize)
}
