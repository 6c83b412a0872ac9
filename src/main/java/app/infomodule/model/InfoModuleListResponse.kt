package app.infomodule.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the shop's info module list (articles, albums or videos) as the web API returns it:
 * the return code, the server's message and the module that was asked for.
 */
data class InfoModuleListResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data? = null
) {
    /** Only the module of the list that was asked for is present. */
    data class Data(
        @SerializedName("ArticleModule") val articleModule: Module<Article>? = null,
        @SerializedName("AlbumModule") val albumModule: Module<Album>? = null,
        @SerializedName("VideoModule") val videoModule: Module<Video>? = null
    )

    /** A module of the list: whether the shop shows it, and its page of entries. */
    data class Module<T>(
        @SerializedName("IsEnabled") val isEnabled: Boolean = true,
        @SerializedName("Data") val data: ModuleData<T> = ModuleData()
    )

    data class ModuleData<T>(
        @SerializedName("TotalCount") val totalCount: Int = 0,
        @SerializedName("List") val list: List<T> = emptyList()
    )

    data class Article(
        @SerializedName("Id") val id: Int = 0,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("ImageUrl") val imageUrl: String? = null,
        @SerializedName("Introduction") val introduction: String? = null,
        @SerializedName("PublishedDateTime") val publishedDateTime: String? = null
    )

    data class Album(
        @SerializedName("Id") val id: Int = 0,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("CoverImageUrl") val coverImageUrl: String? = null,
        @SerializedName("PhotoCount") val photoCount: Int = 0
    )

    data class Video(
        @SerializedName("Id") val id: Int = 0,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("ThumbnailUrl") val thumbnailUrl: String? = null,
        @SerializedName("VideoUrl") val videoUrl: String? = null
    )
}
