package app.infomodule.recommend

import app.infomodule.list.InfoModuleListRepo
import app.infomodule.model.InfoModule

/**
 * The info modules recommended on the info module home: the first page of the shop's articles,
 * then of its albums, then of its videos.
 */
open class InfoModuleRecommendRepo(private val listRepo: InfoModuleListRepo = InfoModuleListRepo()) {

    open suspend fun getInfoModules(): List<InfoModule> =
        listRepo.getArticleList(FIRST_PAGE) + listRepo.getAlbumList(FIRST_PAGE) + listRepo.getVideoList(FIRST_PAGE)

    companion object {
        private const val FIRST_PAGE = 0
    }
}
