package category.salepagelist

import app.log.Logger

/**
 * Loads the next page of sale pages and appends the resulting product cards to the view.
 */
private suspend fun SalePageListPresenter.loadMoreSalePageList(logErrors: Boolean) {
    try {
        // A null result ends the load early; the finally block still hides loading and clears
        // isInitialized.
        val isShowTagCategory = fetchShowTagCategory() ?: return

        // The offset is the count of cards already held, so each page starts after the last
        // appended card.
        mRepo
            .fetchSalePageList(
                categoryId = categoryId,
                params = SalePageListRequest(
                    listType = listType,
                    orderBy = selectedCategory,
                    isShowTagCategory = isShowTagCategory,
                    filterOption = pageState.filterOption,
                    tagId = selectedTagId
                ),
                offset = productCards.size
            )
            .collect(SalePageListCollector(this))

    } catch (err: Throwable) {
        if (logErrors) Logger.error(err)
        // the error message is built but not logged
        "bff/loadSalePageList: get salePageList error. error: " + err.stackTrace
    } finally {
        view.hideLoading()
        // Runs on success, failure and early return alike.
        isInitialized = false
    }
}
