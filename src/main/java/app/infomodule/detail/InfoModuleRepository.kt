package app.infomodule.detail

import app.api3.ApiResultCode
import app.api.WebApiClient
import app.api.getAlbumDetail
import app.api.getArticleDetail
import app.cms.AppConfig
import app.util2.EnumHelper
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.infomodule.InfoModuleDetailData
import com.torlanix.data.model.infomodule.InfoModuleDetailResponse
import infomodule.InfoAlbumItem
import infomodule.InfoArticleItem
import infomodule.InfoCommonItem
import infomodule.InfoVideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Loads one info module article, album or video from the web API as detail rows plus its linked
 * products, and keeps what the share button shares.
 */
class InfoModuleRepository {

    /** The title, cover and id of the last item fetched; null until a fetch succeeds. */
    var shareData: InfoModuleShareData? = null

    suspend fun fetchArticles(pageId: Int): InfoModuleDetailResult {
        val data = requireData(withContext(Dispatchers.IO) {
            getArticleDetail(pageId)
        })
        return result(data, InfoArticleItem(data))
    }

    suspend fun fetchAlbums(pageId: Int): InfoModuleDetailResult {
        val data = requireData(withContext(Dispatchers.IO) {
            getAlbumDetail(pageId)
        })
        return result(data, InfoAlbumItem(data))
    }

    suspend fun fetchVideos(pageId: Int): InfoModuleDetailResult {
        val data = requireData(withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getVideoDetail(AppConfig.getSellerId(), pageId)
        })
        return result(data, InfoVideoItem(data))
    }

    /** Keeps what [data] shares and gives its detail row [item] with the products it links. */
    private fun result(data: InfoModuleDetailData, item: infomodule.InfoModuleItem): InfoModuleDetailResult {
        shareData = InfoModuleShareData(data.title, data.coverImageUrl, data.id)
        return InfoModuleDetailResult(listOf(item), toRelatedItems(data.salePageList))
    }

    /** The detail data of a successful (API0001) answer; anything else throws with the server's message. */
    private fun <T> requireData(response: Response<InfoModuleDetailResponse<T>>): T {
        val body = response.body()
        if (response.isSuccessful && EnumHelper.findByName(body?.returnCode, ApiResultCode.values()) == ApiResultCode.API0001) {
            body?.data?.let { return it }
        }
        throw ApiErrorException(body?.message)
    }

    private fun toRelatedItems(list: List<InfoModuleCommonDetailDataItemList>?): List<InfoCommonItem> =
        list.orEmpty().mapIndexed { index, item -> InfoCommonItem(item, index) }
}

/** One fetched info module item: its detail rows and the products it links. */
class InfoModuleDetailResult(val items: List<infomodule.InfoModuleItem>, val relatedItems: List<InfoCommonItem>)

/** What the share button of an info module detail page shares. */
class InfoModuleShareData(val title: String?, val coverUrl: String?, val id: Int?)
