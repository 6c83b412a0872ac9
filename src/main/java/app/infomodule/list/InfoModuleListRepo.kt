/*
 * Fetches one page of articles, albums or videos for the configured seller and turns it into
 * InfoModule items. getList2 picks the fetcher from the type name, ignoring case. All three
 * fetchers share one shape: run the request on Dispatchers.IO, require both isSuccessful and the
 * API0001 return code, then wrap each entry of the matching module's list in an InfoModuleItem.
 * Every other outcome throws, leaving it to the caller to report.
 */
package app.infomodule.list

import androidx.annotation.VisibleForTesting
import app.api.GetAlbumListCoroutine
import app.api.GetArticleListCoroutine
import app.api.GetVideoListCoroutine
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.infomodule.model.CollectableCouponItem
import app.infomodule.model.InfoModule
import app.infomodule.model.InfoModuleItem
import app.infomodule.InfoModuleType
import app.util2.EnumHelper
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import kotlin.TypeCastException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InfoModuleListRepo {

    /**
     * Matching ignores case, so "VIDEO", "video" and "Video" all select getVideoList; any other
     * string throws TypeCastException with the message "wrong type".
     */
    suspend fun getList2(currentPage: Int, type: String): List<InfoModule> {
        return when {
            InfoModuleType.Article.name.equals(type, true) -> getArticleList(currentPage)
            InfoModuleType.Album.name.equals(type, true) -> getAlbumList(currentPage)
            InfoModuleType.Video.name.equals(type, true) -> getVideoList(currentPage)
            else -> throw TypeCastException("wrong type")
        }
    }

    @VisibleForTesting
    suspend fun getArticleList(currentPage: Int): List<InfoModule> {
        // The request object is passed as the withContext block, so it runs on the IO dispatcher
        // and its response resumes on the caller's dispatcher. The page size is fixed at 100, and
        // currentPage picks the page.
        val getArticleListAsyncTask = withContext(
            Dispatchers.IO,
            GetArticleListCoroutine(sellerId = AppConfig.getSellerId(), pageIndex = currentPage, pageSize = 100)
        )
        if (getArticleListAsyncTask.isSuccessful) {
            // Only API0001 counts as success; any other code ends in ApiErrorException carrying
            // the body's message, which may be null.
            val result = EnumHelper.findByName(getArticleListAsyncTask.body()?.returnCode, ApiResultCode.values())
            if (result == ApiResultCode.API0001) {
                val helper = CollectableCouponItem(getArticleListAsyncTask.body())
                val infoModules = mutableListOf<InfoModule>()
                // A module that fails isArticleModuleValid is not an error: the method returns an
                // empty list, which the presenter shows as the empty view on a first page.
                if (helper.isArticleModuleValid(helper.articleModule)) {
                    for (item in helper.articleModule.data.list) {
                        infoModules.add(InfoModuleItem(item))
                    }
                }
                return infoModules
            } else {
                throw ApiErrorException(getArticleListAsyncTask.body()?.message)
            }
        } else {
            // The message is read from body() here as well, so the exception text can be null when
            // the request itself failed.
            throw ApiErrorException(getArticleListAsyncTask.body()?.message)
        }
    }

    @VisibleForTesting
    suspend fun getAlbumList(currentPage: Int): List<InfoModule> {
        // Same flow as getArticleList, but it reads albumModule and checks it with
        // isAlbumModuleValid before copying its entries.
        val albumListAPITask = withContext(
            Dispatchers.IO,
            GetAlbumListCoroutine(sellerId = AppConfig.getSellerId(), pageIndex = currentPage, pageSize = 100)
        )
        if (albumListAPITask.isSuccessful) {
            val result = EnumHelper.findByName(albumListAPITask.body()?.returnCode, ApiResultCode.values())
            if (result == ApiResultCode.API0001) {
                val helper = CollectableCouponItem(albumListAPITask.body())
                val infoModules = mutableListOf<InfoModule>()
                if (helper.isAlbumModuleValid(albumModule = helper.albumModule)) {
                    for (item in helper.albumModule.data.list) {
                        infoModules.add(InfoModuleItem(item))
                    }
                }
                return infoModules
            } else {
                throw ApiErrorException(albumListAPITask.body()?.message)
            }
        } else {
            throw ApiErrorException(albumListAPITask.body()?.message)
        }
    }

    @VisibleForTesting
    suspend fun getVideoList(currentPage: Int): List<InfoModule> {
        // Same flow as getArticleList, but it reads videoModule and checks it with
        // isVideoModuleValid before copying its entries.
        val videoAPITask = withContext(
            Dispatchers.IO,
            GetVideoListCoroutine(sellerId = AppConfig.getSellerId(), pageIndex = currentPage, pageSize = 100)
        )
        if (videoAPITask.isSuccessful) {
            val result = EnumHelper.findByName(videoAPITask.body()?.returnCode, ApiResultCode.values())
            if (result == ApiResultCode.API0001) {
                val helper = CollectableCouponItem(videoAPITask.body())
                val infoModules = mutableListOf<InfoModule>()
                if (helper.isVideoModuleValid(videoModule = helper.videoModule)) {
                    for (item in helper.videoModule.data.list) {
                        infoModules.add(InfoModuleItem(item))
                    }
                }
                return infoModules
            } else {
                throw ApiErrorException(videoAPITask.body()?.message)
            }
        } else {
            throw ApiErrorException(videoAPITask.body()?.message)
        }
    }
}
