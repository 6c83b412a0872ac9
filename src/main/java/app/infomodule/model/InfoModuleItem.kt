package app.infomodule.model

import app.infomodule.InfoModuleType

/**
 * One row of an info module list: an article, an album or a video, with what its row shows (title,
 * picture and a short line under the title).
 */
class InfoModuleItem private constructor(
    override val type: String,
    override val id: Int,
    val title: String,
    val imageUrl: String?,
    val subtitle: String?
) : InfoModule {

    constructor(article: InfoModuleListResponse.Article) : this(
        InfoModuleType.Article.name.lowercase(), article.id, article.title ?: "", article.imageUrl, article.introduction
    )

    constructor(album: InfoModuleListResponse.Album) : this(
        InfoModuleType.Album.name.lowercase(), album.id, album.title ?: "", album.coverImageUrl, album.photoCount.toString()
    )

    constructor(video: InfoModuleListResponse.Video) : this(
        InfoModuleType.Video.name.lowercase(), video.id, video.title ?: "", video.thumbnailUrl, null
    )
}
