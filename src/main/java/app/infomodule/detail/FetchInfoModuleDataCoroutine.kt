/*
 * Loads one page of an info module for the detail screen. It sets a title by type, fetches through
 * the presenter's repository, replaces the view's current items and picks a column layout. Any
 * failure, including an unsupported type, ends in showError with the exception's message, which is
 * logged first when shouldReportError is set.
 */
package app.infomodule.detail

import app.infomodule.InfoModuleType
import app.infomodule2.R
import app.log.Logger
import kotlin.TypeCastException

class FetchInfoModuleDataCoroutine(private val shouldReportError: Boolean, private val presenter: InfoModuleDetailPresenter, private val type: InfoModuleType?, private val pageId: Int) {

    suspend fun fetchData() {
        try {
            val titleRes: Int? = when (type) {
                InfoModuleType.Article -> R.string.infomodule_article_serial
                InfoModuleType.Album -> R.string.infomodule_album_serial
                InfoModuleType.Video -> R.string.infomodule_video_serial
                else -> null
            }
            if (titleRes != null) presenter.view?.showTitle(titleRes)

            // A null or unlisted type throws here and is caught below; this happens after no title
            // was shown, because titleRes was null for that type.
            val result = when (type) {
                InfoModuleType.Article -> presenter.repo.fetchArticles(pageId)
                InfoModuleType.Album -> presenter.repo.fetchAlbums(pageId)
                InfoModuleType.Video -> presenter.repo.fetchVideos(pageId)
                else -> throw TypeCastException("wrong target type")
            }

            // The list is cleared before the new items are shown, so it holds only this page's
            // result.
            presenter.view?.currentItems?.clear()

            // Only Album reaches the two-column branch, because any other type has already thrown.
            val isSingleColumn = type == InfoModuleType.Article || type == InfoModuleType.Video
            if (isSingleColumn) {
                presenter.view?.showSingleColumn()
            } else {
                presenter.view?.showTwoColumns()
            }

            presenter.view?.showItems(result.items, result.relatedItems)
            presenter.view?.showRelatedItems(result.relatedItems)
        } catch (e: Throwable) {
            if (shouldReportError) {
                Logger.error(e)
            }
            presenter.view?.showError(e.message)
        }
    }
}
