package app.infomodule.model

import app.infomodule.model.InfoModuleListResponse.Album
import app.infomodule.model.InfoModuleListResponse.Article
import app.infomodule.model.InfoModuleListResponse.Module
import app.infomodule.model.InfoModuleListResponse.Video

/**
 * Reads the modules of an info module list response: a module the response lacks is an empty,
 * enabled one, and a module is valid (worth listing) when it is enabled and has entries.
 */
class CollectableCouponItem(response: InfoModuleListResponse?) {

    val articleModule: Module<Article> = response?.data?.articleModule ?: Module()
    val albumModule: Module<Album> = response?.data?.albumModule ?: Module()
    val videoModule: Module<Video> = response?.data?.videoModule ?: Module()

    fun isArticleModuleValid(articleModule: Module<Article>): Boolean = isValid(articleModule)

    fun isAlbumModuleValid(albumModule: Module<Album>): Boolean = isValid(albumModule)

    fun isVideoModuleValid(videoModule: Module<Video>): Boolean = isValid(videoModule)

    private fun isValid(module: Module<*>): Boolean = module.isEnabled && module.data.list.isNotEmpty()
}
