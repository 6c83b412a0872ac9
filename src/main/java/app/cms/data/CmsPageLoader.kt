/*
 * Loads a CMS page as a stream of modules and drives a CmsPageView from it, either as a fresh
 * first page (release) or as a further page (start). Both paths run an Rx chain that moves between
 * threads: parsing and price updates run on the computation scheduler, the reload path persists on
 * io, and view updates run on the main thread. The isLoading flag is shared by both paths so that
 * start refuses to run while a load is in progress. Every subscription is held in one composite,
 * so cleanUp can cancel all of them. A reload only happens while modules is empty, which stop
 * ensures by clearing it first.
 */
package app.cms.data

import app.rx.QueryCdnTransformer
import app.cms.AppConfig
import app.cms.CmsPreferences
import app.cmsmodule.CmsModuleItem
import app.dispatch.AppContextHolder
import com.apollographql.apollo.api.Input as OptionalInput
import rx.CompositeDisposableHelper
import app.rx.NextPageObserver
import app.rx.PageObserver
import app.settings.AppSettings

import com.torlanix.cms.CmsType
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.parser.CmsActivityAParser
import com.torlanix.data.model.cms.parser.CmsActivityBParser
import com.torlanix.data.model.cms.parser.CmsBannerAParser
import com.torlanix.data.model.cms.parser.CmsBannerBParser
import com.torlanix.data.model.cms.parser.CmsBannerCParser
import com.torlanix.data.model.cms.parser.CmsBannerDParser
import com.torlanix.data.model.cms.parser.CmsBannerEParser
import com.torlanix.data.model.cms.parser.CmsBlogAParser
import com.torlanix.data.model.cms.parser.CmsBlogBParser
import com.torlanix.data.model.cms.parser.CmsBoardAParser
import com.torlanix.data.model.cms.parser.CmsHeaderAParser
import com.torlanix.data.model.cms.parser.CmsHeaderBParser
import com.torlanix.data.model.cms.parser.CmsProductAParser
import com.torlanix.data.model.cms.parser.CmsProductBParser
import com.torlanix.data.model.cms.parser.CmsQuickEntryModuleParser
import com.torlanix.data.model.cms.parser.ICmsDataParser
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.DataArguments
import com.torlanix.retrofit.TorlaNixApiClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * pageId, cmsType and cmsKey identify the page for both the repository call and the GraphQL query;
 * cmsType also picks the query path in release and is handed to the banner parsers.
 */
class CmsPageLoader(
        private val pageId: Int,
        private val cmsType: CmsType,
        private val cmsKey: String?,
        private val repo: CmsPageRepository,
        val view: CmsPageView,
        private val config: CmsPreferences) : CmsLifecycle {

    /**
     * Holds the subscriptions from start and release; cleanUp clears it, which disposes any load
     * still in flight.
     */
    private val disposables = CompositeDisposableHelper()
    /**
     * Index of the page passed to the repository in start; stop resets it to 0.
     */
    var pageIndex = 0
    var hasMore = false
    /**
     * Guards start against overlapping loads; start's doFinally clears it whether its load
     * completes, fails or is disposed, while in release it is cleared by showProgress or on error.
     */
    var isLoading = false
    /**
     * While this is non-empty, release does nothing, so clearing it is what allows a reload.
     */
    val modules = mutableListOf<CmsModuleWrapper<*>>()

    override fun start() {
        // A negative page index means there is no further page to load
        if (pageIndex < 0 || isLoading) return
        isLoading = true

        // The appId setting is passed as an Int, or null when it is not numeric, e.g. "12a" gives
        // null; only updateUI and handleError run on the main thread.
        val d = repo.fetchCmsPage(pageIndex, pageId, cmsType, cmsKey, AppSettings.getInstance(AppContextHolder.appContext).appId.toIntOrNull())
                .observeOn(Schedulers.computation())
                .doOnNext(cmsDataTransform())
                .map(CmsResultFunction())
                .doOnNext(updateProductPrice())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(updateUI())
                .doOnError(handleError())
                .doFinally { isLoading = false }
                .subscribeWith(NextPageObserver())
        disposables.compositeDisposable.add(d)
    }

    override fun stop() {
        // Clearing modules and resetting pageIndex must come before release, because release
        // returns early while modules is non-empty and would otherwise not reload page 0.
        modules.clear()
        pageIndex = 0
        release()
    }

    override fun release() {
        // Content is already loaded, so nothing is fetched and isLoading is left unchanged.
        if (modules.size > 0) {
            return
        }
        // This stays true until showProgress runs on the first emission or the load fails, so start
        // is blocked until the reload delivers data or ends in an error.
        isLoading = true

        // MainPage goes through the CDN GraphQL query and CmsPageMapper; any other type reads page
        // 0 from the repository, matching the reset done by stop.
        val observable = when (cmsType) {
            // The main page is queried together with its header modules
            CmsType.MainPage -> {
                // cmsKey and the appId string are wrapped as optional inputs as given;
                // DataArguments tags the request with the AndroidApp platform and
                // AppConfig.OrderVersion.
                TorlaNixApiClient.queryCdn(GetCmsPageWithHeaderQuery(
                        pageId,
                        cmsType.toPathSegment(),
                        OptionalInput.optional(cmsKey),
                        OptionalInput.optional(AppSettings.getInstance(AppContextHolder.appContext).appId),
                        OptionalInput.optional(DataArguments("AndroidApp", OptionalInput.optional(AppConfig.OrderVersion)))
                ))
                        .compose(QueryCdnTransformer())
                        .map(CmsPageMapper)
            }
            else -> {
                repo.fetchCmsPage(0, pageId, cmsType, cmsKey, AppSettings.getInstance(AppContextHolder.appContext).appId.toIntOrNull())
            }
        }

        // Each emission first shows progress on the main thread, which also clears isLoading. An
        // upstream error clears isLoading and is turned into a result by onErrorReturn, so
        // updateUI still runs instead of the stream ending in an error.
        val d = observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showProgress() }
                .doOnNext(cmsDataTransform())
                .doOnNext(collapsingTitle())
                .observeOn(Schedulers.computation())
                .doOnNext(setQuickEntryPlatform())
                .doOnNext(prepareModules())
                .map(CmsResultFunction())
                .doOnNext(updateProductPrice())
                .observeOn(Schedulers.io())
                .doOnNext(persistModules())
                .doOnError { isLoading = false }
                .onErrorReturn(CmsResultFunction<Any, Any>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(updateUI())
                .doOnError(handleError())
                .subscribeWith(PageObserver.create())

        disposables.compositeDisposable.add(d)
    }

    override fun cleanUp() {
        // clear disposes the subscriptions but keeps the composite usable, so later start or
        // release calls can add new ones.
        disposables.compositeDisposable.clear()
    }

    /**
     * The when is used as an expression, so it must cover every CmsModuleEnum value; a new enum
     * constant will not compile until it gets a branch. imageRoutePath goes only to the header,
     * banner, BlogA and quick entry parsers.
     */
    fun createParser(moduleItem: CmsModuleItem<*, *>, imageRoutePath: String?): ICmsDataParser<*, *, *> {
        val moduleEnum = moduleItem.moduleType
        return when (moduleEnum) {
            // HeaderA and HeaderPX share one parser.
            CmsModuleEnum.HeaderA,
            CmsModuleEnum.HeaderPX -> CmsHeaderAParser(imageRoutePath)
            CmsModuleEnum.HeaderB -> CmsHeaderBParser(imageRoutePath)
            CmsModuleEnum.BannerA -> CmsBannerAParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerB -> CmsBannerBParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerC -> CmsBannerCParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerD -> CmsBannerDParser(cmsType, imageRoutePath)
            CmsModuleEnum.BannerE -> CmsBannerEParser(cmsType, imageRoutePath)
            CmsModuleEnum.ProductA -> CmsProductAParser()
            CmsModuleEnum.ProductB -> CmsProductBParser()

            CmsModuleEnum.BlogA -> CmsBlogAParser(imageRoutePath)
            CmsModuleEnum.BlogB -> CmsBlogBParser()

            CmsModuleEnum.ActivityA -> CmsActivityAParser()
            CmsModuleEnum.ActivityB -> CmsActivityBParser()

            CmsModuleEnum.BoardA -> CmsBoardAParser()

            CmsModuleEnum.QuickEntryA -> CmsQuickEntryModuleParser(imageRoutePath)
        }
    }

    /**
     * Runs on each emission of release; clearing isLoading here lets start proceed once the reload
     * has produced data.
     */
    fun showProgress() {
        view.showProgress()
        isLoading = false
    }
}
