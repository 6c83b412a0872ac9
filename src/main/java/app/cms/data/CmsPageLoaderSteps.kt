package app.cms.data

import app.api.WebApiClient
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

// The steps of CmsPageLoader's load pipelines (start: the next page; release: the first page).

/**
 * Turns a loaded page into display modules: each module is parsed by its kind's parser and added
 * after the modules already loaded, and the page's paging is kept (the next page's index, -1 when
 * this was the last page).
 */
fun CmsPageLoader.cmsDataTransform(): Consumer<CmsPageRepository.DataWrapper> = Consumer { page ->
    page.moduleResponses.forEach { item ->
        modules.add(createParser(item, page.imageRoutePath).parse(item))
    }
    pageIndex = page.nextIndex
    hasMore = page.nextIndex >= 0
}

/** Gives the view the page's title, description and top message, where the page has them. */
fun CmsPageLoader.collapsingTitle(): Consumer<CmsPageRepository.DataWrapper> = Consumer { page ->
    page.pageTitle?.let {
        view.cacheTitle(it)
        view.setTitle(it)
    }
    page.pageDesc?.let { view.setPageDesc(it) }
    page.topMessageData?.let { view.setTopMsgView(it) }
}

/** A quick-entry module without entries has nothing to show in the app and is left out. */
fun CmsPageLoader.setQuickEntryPlatform(): Consumer<CmsPageRepository.DataWrapper> = Consumer {
    modules.removeAll { module ->
        module.moduleType == CmsModuleEnum.QuickEntryA && (module.data as? CmsQuickEntryModule)?.entries.isNullOrEmpty()
    }
}

/** Header and banner modules without pictures (or, for a header, a logo) have nothing to show and are left out. */
fun CmsPageLoader.prepareModules(): Consumer<CmsPageRepository.DataWrapper> = Consumer {
    modules.removeAll { module ->
        when (val data = module.data) {
            is CmsHeaderA -> data.bannerList.isEmpty()
            is CmsHeaderB -> data.bannerList.isEmpty() && data.logoUrl.isNullOrEmpty()
            is CmsBanner -> data.bannerList.isEmpty()
            else -> false
        }
    }
}

/**
 * Reads the live state of the products whose cards still wait for it (sold out or not) from the
 * real-time API, all at once on this worker thread; a product whose call fails keeps the page's
 * data. Every such product is then marked as having its data back, so its card is drawn.
 */
fun CmsPageLoader.updateProductPrice(): Consumer<Any> = Consumer { result ->
    if (result !is CmsPageRepository.DataWrapper) return@Consumer
    val waiting = modules.flatMap { productsOf(it) }.filter { !it.isApiDataBack }
    if (waiting.isEmpty()) return@Consumer
    runBlocking {
        waiting.map { product ->
            async(Dispatchers.IO) {
                val live = runCatching {
                    WebApiClient.webApiService.getSalePageRealTimeData(product.salePageId).body()
                }.getOrNull()
                if (live != null && live.IsSoldOut) {
                    product.sellingQty = 0
                }
                product.isApiDataBack = true
            }
        }.awaitAll()
    }
}

/**
 * The page is now held in [CmsPageLoader.modules] (what release and stop test), so the load is
 * over and the next page may be asked for.
 */
fun CmsPageLoader.persistModules(): Consumer<Any> = Consumer { result ->
    if (result is CmsPageRepository.DataWrapper) {
        isLoading = false
    }
}

/**
 * Shows the load's result: the loaded modules (drawn afresh), or, when the page has none, the
 * view's empty handling (hideProgress); an error result shows the error.
 */
fun CmsPageLoader.updateUI(): Consumer<Any> = Consumer { result ->
    if (result is Throwable) {
        isLoading = false
        view.showError()
        return@Consumer
    }
    if (modules.isEmpty()) {
        view.hideProgress()
    } else {
        view.clearModules()
        view.showModules(modules.toList())
    }
}

/** A failed load ends loading and shows the error. */
fun CmsPageLoader.handleError(): Consumer<Throwable> = Consumer {
    isLoading = false
    view.showError()
}

private fun productsOf(module: CmsModuleWrapper<*>): List<CmsProduct> = when (val data = module.data) {
    is CmsProductA -> data.product.filterNotNull()
    is CmsProductB -> data.product.filterNotNull()
    else -> emptyList()
}
